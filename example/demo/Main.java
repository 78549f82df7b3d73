/*
 * Fills a User, copies it into a new UserVo through the UserCopy bean from Easy.bean, and prints
 * the three mapped fields.
 */
package demo;

import copy.bean.Easy;

public class Main {
    public static void main(String[] args) {
        User user = new User();
        user.setName("Ann");
        user.setAge(30);
        UserVo vo = Easy.bean(UserCopy.class).copy(new UserVo(), user);
        System.out.println("name=" + vo.getName() + " nextAge=" + vo.getNextAge() + " group=" + vo.getGroup());
    }
}
