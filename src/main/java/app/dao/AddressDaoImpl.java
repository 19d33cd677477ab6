/*
 * Maps PlaceAddress objects to and from the place_address table through Room. The constructor
 * compiles the insert and delete-by-id statements once against the shared RoomDatabase. insertAll
 * writes a batch inside one transaction. getAllAddresses and getAddressCount return LiveData that
 * Room's invalidation tracker refreshes whenever place_address changes, while countById runs a
 * one-off query on the calling thread. Each read acquires a pooled RoomSQLiteQuery and releases
 * it: the LiveData reads release theirs when their callable is finalized, and countById releases
 * its own in a finally block.
 */
package app.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDaoImpl implements AddressDao {
  public final RoomDatabase __db;

  // Compiled once and reused for every insertAll call; it binds one PlaceAddress per row.
  public final EntityInsertionAdapter<PlaceAddress> __insertionAdapterOfPlaceAddress;

  public final SharedSQLiteStatement __deletionAdapterOfPlaceAddress;

  public AddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceAddress = new EntityInsertionAdapter<PlaceAddress>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that would break a uniqueness constraint, so saving an address
        // that is already stored keeps the stored row, including its view value, instead of
        // replacing it.
        return "INSERT OR IGNORE INTO `place_address` (`id`,`view`,`name`,`location`,`address`,`image`,`category`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceAddress value) {
        // Placeholder indexes follow the column list above: 1 is id, 2 is view, and 3 to 8 are the
        // six text columns in the same order.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.view);
        // Each text field goes through bindNull when it is null, so a missing value is stored as
        // SQL NULL.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.location == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.location);
        }
        if (value.address == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.address);
        }
        if (value.image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.image);
        }
        if (value.category == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.category);
        }
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
      }
    };
    this.__deletionAdapterOfPlaceAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the id of the row to delete; as a SharedSQLiteStatement,
        // the compiled statement is reused across calls.
        return "DELETE FROM place_address where id =?";
      }
    };
  }


  @Override
  public void insertAll(final PlaceAddress... addresses) {
    // Fails fast when called from inside a suspending Room transaction, before any write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceAddress.insert(addresses);
      // If insert throws, this line is skipped and endTransaction rolls back the whole batch, so
      // either every row is written or ignored, or none is.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public LiveData<List<PlaceAddress>> getAllAddresses() {
    // Most-viewed addresses come first; rows with equal view values have no guaranteed order among
    // themselves.
    final String _sql = "SELECT * from place_address ORDER BY `view` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is re-run each time place_address is invalidated while the LiveData has active
    // observers; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"place_address"}, false, new Callable<List<PlaceAddress>>() {
      @Override
      public List<PlaceAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
          final int _cursorIndOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sized to the row count so the list does not regrow; an empty table yields an empty
          // list, never null.
          final List<PlaceAddress> _result = new ArrayList<PlaceAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaceAddress _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndOfName);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndOfLocation);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndOfAddress);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndOfImage);
            }
            // Only id and four text fields pass through the constructor; view, category and type
            // are assigned afterwards.
            _item = new PlaceAddress(_tmpId,_tmpName,_tmpLocation,_tmpAddress,_tmpImage);
            _item.view = _cursor.getInt(_cursorIndOfView);
            _item.category = _cursor.getString(_cursorIndOfCategory);
            _item.type = _cursor.getString(_cursorIndOfType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is reused by every re-run of call(), so it is released only when this
      // callable is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getAddressCount() {
    // SQL COUNT returns exactly one row, with 0 for an empty table, so the null branches below
    // guard only the cursor handling.
    final String _sql = "Select Count(id) from place_address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"place_address"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public  int countById(int id) {
    // Blocks the calling thread until the query finishes, unlike the LiveData reads above.
    final String _sql = "SELECT Count(id) from place_address where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int  _result;
      // A result of 0 means no row has this id; an empty cursor also yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is not shared, so it goes back to the pool right after its single read.
      _statement.release();
    }
  }
}
