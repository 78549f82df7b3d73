/*
 * Declares, under @EasyCopy, how to fill a UserVo from a User: a plain copy of the name, an
 * arithmetic result and a ternary choice on age.
 */
package demo;

import copy.mark.EasyCopy;
import copy.mark.ParamMap;
import copy.mark.ParamMaps;

@EasyCopy
public interface UserCopy {
    @ParamMaps({
        @ParamMap(targetProperty = "vo.name", resourceProperty = "user.name"),
        @ParamMap(targetProperty = "vo.nextAge", resourceProperty = "user.age + 1"),
        @ParamMap(targetProperty = "vo.group", resourceProperty = "user.age >= 18 ? 'adult' : 'minor'")
    })
    UserVo copy(UserVo vo, User user);
}
