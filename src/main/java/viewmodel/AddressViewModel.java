package viewmodel;

import a.r.n;
import a.t.a.d_2;
import a.t.a.g.f_2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.dao.AddressDaoImpl;
import data.repository.AddressRepository;

import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.List;

/**
 * Holds the saved-address list from the repository and wraps single-row lookups, saves and deletes
 * on the address DAO.
 */
public class AddressViewModel extends a.o.a_2 {
	public LiveData<List<PlaceAddress>> addresses;
	public AddressRepository repository;
	public AddressViewModel(Application application) {
		super(application);
		repository = new AddressRepository(application);
		addresses = repository.addresses;
		((AddressDaoImpl) repository.addressDao).getAddressCount();
	}

	/**
	 * Returns the DAO's count query as LiveData; MainActivity observes it to keep the drawer's
	 * saved-items counter current.
	 */
	public LiveData loadAddresses(){
		return ((AddressDaoImpl) repository.addressDao).getAddressCount();
	}

	public LiveData<List<PlaceAddress>> getAddresses(){
		return addresses;
	}

	public int isSaved(int id){
		return ((AddressDaoImpl) repository.addressDao).countById(id);
	}

	public void saveAddress(PlaceAddress address){
		repository.saveAddress(address);
	}

	public void removeAddress(int id){
		// delete the saved address with this id inside a transaction
		AddressDaoImpl dao = (AddressDaoImpl) repository.addressDao;
		// The statement is bound and run between these calls, and the finally block always ends
		// the transaction even if the delete throws.
		dao.database.b();
		d_2 statement = dao.deleteStatement.a();
		statement.a(1, id);
		dao.database.c();
		f_2 frameworkStatement = (f_2) statement;
		try {
			frameworkStatement.b();
			dao.database.m();
		} finally {
			dao.database.e();
			n deleteStatement = dao.deleteStatement;
			// Only the pooled statement is marked free again, so the DAO can hand it out for the
			// next delete.
			if (statement == deleteStatement.c) {
				deleteStatement.a.set(false);
			}
		}
	}
}
