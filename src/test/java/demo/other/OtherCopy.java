/*
 * A second mapping interface in another package, used to check that each interface gets its own
 * generated implementation.
 */
package demo.other;

import copy.mark.EasyCopy;
import copy.mark.ParamMap;
import copy.mark.ParamMaps;
import demo.User;
import demo.UserVo;

@EasyCopy
public interface OtherCopy {
    @ParamMaps({
        @ParamMap(targetProperty = "vo.label", resourceProperty = "user.name + '!'")
    })
    UserVo copy(UserVo vo, User user);
}
