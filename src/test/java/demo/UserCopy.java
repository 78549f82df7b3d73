/*
 * Declares the mappings the tests run: paths and whole parameters, arithmetic, BigDecimal
 * operators with scale and round, conditions with method calls, a TypeTransform and casts.
 * packageNames names demo.other.Fmt, the class that the cast expression calls as plain Fmt.tag.
 */
package demo;

import copy.mark.EasyCopy;
import copy.mark.ParamMap;
import copy.mark.ParamMaps;

@EasyCopy(packageNames = "demo.other.Fmt")
public interface UserCopy {
    @ParamMaps({
        // vo.count takes the whole count parameter, not a property of it.
        @ParamMap(targetProperty = "vo.addr.city", resourceProperty = "user.addr.city"),
        @ParamMap(targetProperty = "vo.count", resourceProperty = "count")
    })
    UserVo copy(UserVo vo, User user, Integer count);

    @ParamMaps({
        @ParamMap(targetProperty = "vo.age", resourceProperty = "(user.age + 2) * 3 - 10 / 4 % 3 + 1"),
        @ParamMap(targetProperty = "vo.score", resourceProperty = "user.score * 2.5"),
        @ParamMap(targetProperty = "vo.label", resourceProperty = "'Hi ' + user.name")
    })
    UserVo arithmetic(UserVo vo, User user);

    @ParamMaps({
        // **, ++ and // are the BigDecimal operators; scale sets the result's decimals and round
        // its rounding mode.
        @ParamMap(targetProperty = "vo.price", resourceProperty = "user.price ** 3 ++ 1", scale = 2),
        @ParamMap(targetProperty = "vo.score", resourceProperty = "user.price // 3", scale = 2, round = 4)
    })
    UserVo bigDecimal(UserVo vo, User user);

    @ParamMaps({
        // Conditions may call methods on fields or on string literals, and static methods of this
        // interface, such as senior.
        @ParamMap(targetProperty = "vo.age", resourceProperty = "user.age > 18 && user.age <= 65 ? 'adult' : 'other'"),
        @ParamMap(targetProperty = "vo.name", resourceProperty = "user.name.equals('Ann') ? 'is Ann' : 'not Ann'"),
        @ParamMap(targetProperty = "vo.label", resourceProperty = "'Bob'.equals(user.name) || user.age == 1 ? 'bob' : 'other'"),
        @ParamMap(targetProperty = "vo.count", resourceProperty = "senior(user.age) && user.name.contains(user.name.substring(1)) ? 'senior' : 'younger'")
    })
    UserVo condition(UserVo vo, User user);

    /**
     * Called by name from the condition mapping; true from 65 up.
     */
    static boolean senior(int age) {
        return age >= 65;
    }

    @ParamMaps({
        // TYPE_TRANSFORM names a class whose transform receives the source value.
        @ParamMap(targetProperty = "vo.name", resourceProperty = "user.name", TYPE_TRANSFORM = Upper.class)
    })
    UserVo transform(UserVo vo, User user);

    @ParamMaps({
        // cast "int" casts to a primitive; in Fmt.tag($), $ stands for the source value.
        @ParamMap(targetProperty = "vo.age", resourceProperty = "user.score", cast = "int"),
        @ParamMap(targetProperty = "vo.name", resourceProperty = "user.age", cast = "Fmt.tag($)")
    })
    UserVo cast(UserVo vo, User user);
}
