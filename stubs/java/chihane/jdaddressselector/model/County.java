// Stand-in for JDAddressSelector's County model (chihane.jdaddressselector.model): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public int city_id;
    public String name;
}
