/*
 * Stores and reads SlideShow rows in the slide_show table through Room. The constructor compiles
 * an insert statement once. insertAll writes a whole list in one transaction, and getAllSlides
 * reads every row back synchronously, mapping the id, name and photo columns onto ssId, ssName and
 * ssPhoto.
 */
package app.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvevio.ralrevio.model.SlideShow;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SlideShowDaoImpl implements SlideShowDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SlideShow> __insertionAdapterOfSlideShow;

  public SlideShowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlideShow = new EntityInsertionAdapter<SlideShow>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with a conflicting key before inserting, so saving a slide
        // with an existing id overwrites its name and photo.
        return "INSERT OR REPLACE INTO `slide_show` (`id`,`name`,`photo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideShow value) {
        // Index 1 carries ssId; the nullable text fields are stored as SQL NULL when absent.
        stmt.bindLong(1, value.ssId);
        if (value.ssName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ssName);
        }
        if (value.ssPhoto == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ssPhoto);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slide_show";
        return _query;
      }
    };
  }

  
  public void insertAll(final List<SlideShow> slides) {
    // Fails fast inside a suspending Room transaction; an exception from insert leaves the
    // transaction unmarked, so endTransaction rolls back the whole list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlideShow.insert(slides);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  public List<SlideShow> getAllSlides() {
    // There is no ORDER BY, so slides come back in whatever order SQLite scans them.
    final String _sql = "SELECT * from slide_show";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread; an empty table yields an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndOfSsName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndOfSsPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final List<SlideShow> _result = new ArrayList<SlideShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SlideShow _item;
        _item = new SlideShow();
        _item.ssId = _cursor.getInt(_cursorIndOfSsId);
        if (_cursor.isNull(_cursorIndOfSsName)) {
          _item.ssName = null;
        } else {
          _item.ssName = _cursor.getString(_cursorIndOfSsName);
        }
        if (_cursor.isNull(_cursorIndOfSsPhoto)) {
          _item.ssPhoto = null;
        } else {
          _item.ssPhoto = _cursor.getString(_cursorIndOfSsPhoto);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled statement are freed even when a column lookup throws.
      _statement.release();
    }
  }

}
