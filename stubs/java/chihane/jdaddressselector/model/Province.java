// Stand-in for JDAddressSelector's Province model (chihane.jdaddressselector.model): the library is not
// served by any registry reachable here, so this is written from the app's calls only.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
