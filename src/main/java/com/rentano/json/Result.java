/*
 * Body of the home answer: Gson fills usr, services and pays from the same-named keys and leaves
 * any missing key null.
 */
package com.rentano.json;

import java.util.List;

public class Result {
    private Usr usr;
    private List<Service> services;
    private List<Pay> pays;

    public Usr getUsr() {
        return usr;
    }

    public List<Service> getServices() {
        return services;
    }

    public List<Pay> getPays() {
        return pays;
    }
}
