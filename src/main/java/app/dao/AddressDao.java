/*
 * Declares place_address access: observable list and count, a synchronous per-id count, and a
 * varargs insert.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.List;

public interface AddressDao {
    LiveData<List<PlaceAddress>> getAllAddresses();

    LiveData<Integer> getAddressCount();

    int countById(int id);

    void insertAll(PlaceAddress... addresses);
}
