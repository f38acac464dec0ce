/*
 * Supplies Room with the open helper, invalidation tracker and DAO for the single Product table.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a fresh database and
 * forwards create and open events to registered callbacks. After a migration, validateMigration
 * compares the live Product layout with the expected one. productDao lazily builds one
 * ProductDao_Impl that all callers share.
 */
package com.syrerix.collector.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * AppDatabase in the form Room's annotation processor generates (room-runtime 1.1.1), written by
 * hand because the processor does not run on this project. The Product table has exactly the
 * columns ProductDao_Impl writes and reads; the identity hash is the MD5 of its CREATE statement.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unsynchronized null check in productDao sees a fully built instance that
   * another thread published.
   */
  private volatile ProductDao _productDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared on AppDatabase; Room compares it with the
    // stored database version to decide whether migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must stay in step with validateMigration and
        // with Product; uid and price are NOT NULL because they are Java int fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image_url` TEXT, `price` INTEGER NOT NULL, `weight` TEXT, `packedDate` TEXT, `expireDate` TEXT, `deliveryDate` TEXT, `owner` TEXT, `customer` TEXT, `benifit` TEXT, `loss` TEXT, `production` TEXT, `employee` TEXT, `manager` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the identity hash back from row 42 of room_master_table on open and compares
        // it with the hash passed to RoomOpenHelper below, so both strings must change together
        // with the schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aaa83dd797f7a660e537c6dfb16e7a86\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes only the Product table; room_master_table is not touched here.
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker initialized before any
        // registered callback sees the open event.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 19 matches the 19 columns of the Product table.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(19);
        // The last argument is the primary-key position: 1 for uid, 0 for every other column.
        _columnsProduct.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProduct.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsProduct.put("price", new TableInfo.Column("price", "INTEGER", true, 0));
        _columnsProduct.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsProduct.put("packedDate", new TableInfo.Column("packedDate", "TEXT", false, 0));
        _columnsProduct.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0));
        _columnsProduct.put("deliveryDate", new TableInfo.Column("deliveryDate", "TEXT", false, 0));
        _columnsProduct.put("owner", new TableInfo.Column("owner", "TEXT", false, 0));
        _columnsProduct.put("customer", new TableInfo.Column("customer", "TEXT", false, 0));
        _columnsProduct.put("benifit", new TableInfo.Column("benifit", "TEXT", false, 0));
        _columnsProduct.put("loss", new TableInfo.Column("loss", "TEXT", false, 0));
        _columnsProduct.put("production", new TableInfo.Column("production", "TEXT", false, 0));
        _columnsProduct.put("employee", new TableInfo.Column("employee", "TEXT", false, 0));
        _columnsProduct.put("manager", new TableInfo.Column("manager", "TEXT", false, 0));
        _columnsProduct.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsProduct.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsProduct.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsProduct.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        // TableInfo.read inspects the real table. Any difference in a column's name, type, NOT
        // NULL flag or key position stops the open, and the message shows both the expected and
        // the found layout.
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle Product(com.syrerix.collector.database.entity.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
      }
    }, "aaa83dd797f7a660e537c6dfb16e7a86");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room builder creates the actual SQLite helper, so a custom factory set
    // on the builder takes effect here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only Product is tracked, so observers are told about writes to that table alone.
    return new InvalidationTracker(this, "Product");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so a failure part way leaves the rows in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Product`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL checkpoint and VACUUM reclaim the deleted rows' space.
      // VACUUM is skipped while an outer transaction is still open, because SQLite rejects it
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProductDao productDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from each building one.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
