// Stand-in for JDAddressSelector's Street model (chihane.jdaddressselector.model): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public int county_id;
    public String name;
}
