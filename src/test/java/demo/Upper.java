/*
 * TypeTransform for the transform mapping: upper-cases a String; the Integer overload is outside
 * the interface.
 */
package demo;

import copy.mark.trans.TypeTransform;

public class Upper implements TypeTransform<String, String> {
    @Override
    public String transform(String o) {
        return o.toUpperCase();
    }

    public String transform(Integer o) {
        return String.valueOf(o);
    }
}
