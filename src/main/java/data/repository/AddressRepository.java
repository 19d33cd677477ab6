/*
 * Wraps AddressDao from the shared AppDatabase: all addresses are exposed as LiveData taken at
 * construction, and new ones are inserted on AppDatabase.executor.
 */
package data.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.dao.AddressDao;

import com.pelvevio.ralrevio.database.AppDatabase;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.List;

public class AddressRepository {
    public LiveData<List<PlaceAddress>> addresses;
    public AddressDao dao;

    public AddressRepository(Application application) {
        dao = AppDatabase.getInstance(application).addressDao();
        // The LiveData is fetched once; observers receive later changes through it.
        addresses = dao.getAllAddresses();
        dao.getAddressCount();
    }

    public void saveAddress(final PlaceAddress address) {
        // The insert runs on the executor, off the calling thread.
        AppDatabase.executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.insertAll(address);
            }
        });
    }
}
