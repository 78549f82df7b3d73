/*
 * Target of the test mappings. Its properties are Object, so one field can hold an int, a double,
 * a String or BigDecimal text, depending on the mapping. addr is a real Addr, whose city the path
 * mapping fills.
 */
package demo;

public class UserVo {
    private Object name;
    private Object age;
    private Object score;
    private Object price;
    private Object label;
    private Object count;
    private Addr addr;

    public Object getName() { return name; }
    public void setName(Object name) { this.name = name; }
    public Object getAge() { return age; }
    public void setAge(Object age) { this.age = age; }
    public Object getScore() { return score; }
    public void setScore(Object score) { this.score = score; }
    public Object getPrice() { return price; }
    public void setPrice(Object price) { this.price = price; }
    public Object getLabel() { return label; }
    public void setLabel(Object label) { this.label = label; }
    public Object getCount() { return count; }
    public void setCount(Object count) { this.count = count; }
    public Addr getAddr() { return addr; }
    public void setAddr(Addr addr) { this.addr = addr; }
}
