/*
 * Target bean for the UserCopy mapping: name is copied, nextAge is the age plus one, and group is
 * the text picked by the age condition.
 */
package demo;

public class UserVo {
    private String name;
    private int nextAge;
    private String group;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getNextAge() { return nextAge; }
    public void setNextAge(int nextAge) { this.nextAge = nextAge; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
}
