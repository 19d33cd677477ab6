/*
 * Gives screens access to saved place addresses through AddressRepository and its DAO: the list
 * and count as LiveData, a count check by id, and saving through the repository. Removal runs the
 * DAO's own deletion statement directly, inside a transaction on its database.
 */
package viewmodel;

import androidx.lifecycle.AndroidViewModel;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.dao.AddressDaoImpl;
import data.repository.AddressRepository;

import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.List;

public class AddressViewModel extends AndroidViewModel {
	public LiveData<List<PlaceAddress>> addresses;
	public AddressRepository repository;
	public AddressViewModel(Application application) {
		super(application);
		repository = new AddressRepository(application);
		addresses = repository.addresses;
		repository.dao.getAddressCount();
	}

	public LiveData loadAddresses(){
		return repository.dao.getAddressCount();
	}

	public LiveData<List<PlaceAddress>> getAddresses(){
		return addresses;
	}

	/**
	 * Returns how many stored rows have this id. AddressContactActivity treats exactly 1 as saved.
	 */
	public int isSaved(int id){
		return repository.dao.countById(id);
	}

	public void saveAddress(PlaceAddress address){
		repository.saveAddress(address);
	}

	public void removeAddress(int id){
		// delete the saved address with this id inside a transaction
		AddressDaoImpl dao = (AddressDaoImpl) repository.dao;
		dao.__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement statement = dao.__deletionAdapterOfPlaceAddress.acquire();
		// SQLite parameters are 1-based, so the id fills the statement's only placeholder.
		statement.bindLong(1, id);
		dao.__db.beginTransaction();
		try {
			// If this throws, setTransactionSuccessful is skipped, so endTransaction rolls the
			// delete back.
			statement.executeUpdateDelete();
			dao.__db.setTransactionSuccessful();
		} finally {
			dao.__db.endTransaction();
			// Hands the shared statement back, so the DAO can hand it out for the next delete.
			dao.__deletionAdapterOfPlaceAddress.release(statement);
		}
	}
}
