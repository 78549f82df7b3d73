/*
 * Source bean for the tests: a name, an int age, a double score, a price kept as text for the
 * BigDecimal operators, and a nested Addr read through user.addr.city.
 */
package demo;

public class User {
    private String name;
    private int age;
    private double score;
    private String price;
    private Addr addr;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public Addr getAddr() { return addr; }
    public void setAddr(Addr addr) { this.addr = addr; }
}
