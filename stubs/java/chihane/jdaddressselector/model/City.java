// Stand-in for JDAddressSelector's City model (chihane.jdaddressselector.model): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public int province_id;
    public String name;
}
