/*
 * Source bean for the demo mapping: a name and an int age, read through the getters.
 */
package demo;

public class User {
    private String name;
    private int age;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
}
