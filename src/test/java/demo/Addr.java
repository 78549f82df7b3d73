/*
 * Nested bean for the path mapping: holds the city copied through vo.addr.city.
 */
package demo;

public class Addr {
    private String city;

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
