/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): Address, the
 * structured address of a location. */
package com.baidu.location;

public class Address {
    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
