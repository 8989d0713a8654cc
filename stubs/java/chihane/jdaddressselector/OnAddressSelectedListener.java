// Stand-in for JDAddressSelector's OnAddressSelectedListener (chihane.jdaddressselector): the
// library is not served by any registry reachable here, so this is written from the app's calls only.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Called with the chosen levels; the levels below the last chosen one are null.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
