/*
 * Maps LocalMusicInfo objects onto rows of a Realm table with 22 columns, keyed by localId. The
 * nested column-info class looks up each field's column index once per schema. Every proxy getter
 * and setter then reads or writes its own row through those indices, after checking that the Realm
 * is still usable. The static methods bring data in from a JSONObject or a JsonReader, by copying
 * or updating through OsObjectBuilder, or by writing straight to native table setters in insert
 * and insertOrUpdate. createDetachedCopy takes data back out. A proxy gets its Realm, row and
 * column info from the thread's BaseRealm.objectContext, which callers set just before
 * constructing it and clear right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dratavan.core.player.bean.LocalMusicInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_dratavan_core_player_bean_LocalMusicInfoRealmProxy extends LocalMusicInfo
    implements com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface, RealmObjectProxy {

  /**
   * Holds the column index of each LocalMusicInfo field as found in one schema, so accessors index
   * the row directly instead of searching by name; a proxy receives one of these through the
   * object context rather than building its own.
   */
  static final class LocalMusicInfoColumnInfo extends ColumnInfo {

    /**
     * Index of the primary key column; the JSON, copyOrUpdate, insert and insertOrUpdate paths all
     * use it to find an existing row by id before deciding whether to create one.
     */
    long localIdCol;
    long songIdCol;
    long songNameCol;
    long nickCol;
    long authorCol;
    long albumIdCol;
    long albumIndexCol;
    long albumNameCol;
    long artistIdsJsonCol;
    long artistIndexCol;
    long artistNamesJsonCol;
    long remoteUriCol;
    long localUriCol;
    long qualityCol;
    long yearCol;
    long durationCol;
    long deletedCol;
    long isInPlayerListCol;
    long fileSizeCol;
    long addTimeCol;
    long lyricUrlCol;
    long songAlbumCoverCol;
    /**
     * Highest column index the schema reports; every OsObjectBuilder this class creates is given
     * this value along with the table.
     */
    long maxColumnIndex;

    /**
     * Resolves all 22 columns by name in the "LocalMusicInfo" object schema; super(22) matches
     * that count. The names here must stay in step with those declared in
     * createExpectedObjectSchemaInfo, since each index is looked up by the same string.
     */
    LocalMusicInfoColumnInfo(OsSchemaInfo schemaInfo) {
      super(22);
      // This string is the object name in the schema; it is the same one getSimpleClassName
      // returns and createExpectedObjectSchemaInfo declares.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalMusicInfo");
      this.localIdCol = addColumnDetails("localId", "localId", objectSchemaInfo);
      this.songIdCol = addColumnDetails("songId", "songId", objectSchemaInfo);
      this.songNameCol = addColumnDetails("songName", "songName", objectSchemaInfo);
      this.nickCol = addColumnDetails("nick", "nick", objectSchemaInfo);
      this.authorCol = addColumnDetails("author", "author", objectSchemaInfo);
      this.albumIdCol = addColumnDetails("albumId", "albumId", objectSchemaInfo);
      this.albumIndexCol = addColumnDetails("albumIndex", "albumIndex", objectSchemaInfo);
      this.albumNameCol = addColumnDetails("albumName", "albumName", objectSchemaInfo);
      this.artistIdsJsonCol = addColumnDetails("artistIdsJson", "artistIdsJson", objectSchemaInfo);
      this.artistIndexCol = addColumnDetails("artistIndex", "artistIndex", objectSchemaInfo);
      this.artistNamesJsonCol = addColumnDetails("artistNamesJson", "artistNamesJson", objectSchemaInfo);
      this.remoteUriCol = addColumnDetails("remoteUri", "remoteUri", objectSchemaInfo);
      this.localUriCol = addColumnDetails("localUri", "localUri", objectSchemaInfo);
      this.qualityCol = addColumnDetails("quality", "quality", objectSchemaInfo);
      this.yearCol = addColumnDetails("year", "year", objectSchemaInfo);
      this.durationCol = addColumnDetails("duration", "duration", objectSchemaInfo);
      this.deletedCol = addColumnDetails("deleted", "deleted", objectSchemaInfo);
      this.isInPlayerListCol = addColumnDetails("isInPlayerList", "isInPlayerList", objectSchemaInfo);
      this.fileSizeCol = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
      this.addTimeCol = addColumnDetails("addTime", "addTime", objectSchemaInfo);
      this.lyricUrlCol = addColumnDetails("lyricUrl", "lyricUrl", objectSchemaInfo);
      this.songAlbumCoverCol = addColumnDetails("songAlbumCover", "songAlbumCover", objectSchemaInfo);
      // Taken after every column has been added, from the schema itself rather than from the
      // largest index stored above.
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Overwrites every column index and maxColumnIndex in dst with those from src, so code holding
     * dst sees the indices of src; both arguments must be LocalMusicInfoColumnInfo, or the casts
     * throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final LocalMusicInfoColumnInfo src = (LocalMusicInfoColumnInfo) rawSrc;
      final LocalMusicInfoColumnInfo dst = (LocalMusicInfoColumnInfo) rawDst;
      dst.localIdCol = src.localIdCol;
      dst.songIdCol = src.songIdCol;
      dst.songNameCol = src.songNameCol;
      dst.nickCol = src.nickCol;
      dst.authorCol = src.authorCol;
      dst.albumIdCol = src.albumIdCol;
      dst.albumIndexCol = src.albumIndexCol;
      dst.albumNameCol = src.albumNameCol;
      dst.artistIdsJsonCol = src.artistIdsJsonCol;
      dst.artistIndexCol = src.artistIndexCol;
      dst.artistNamesJsonCol = src.artistNamesJsonCol;
      dst.remoteUriCol = src.remoteUriCol;
      dst.localUriCol = src.localUriCol;
      dst.qualityCol = src.qualityCol;
      dst.yearCol = src.yearCol;
      dst.durationCol = src.durationCol;
      dst.deletedCol = src.deletedCol;
      dst.isInPlayerListCol = src.isInPlayerListCol;
      dst.fileSizeCol = src.fileSizeCol;
      dst.addTimeCol = src.addTimeCol;
      dst.lyricUrlCol = src.lyricUrlCol;
      dst.songAlbumCoverCol = src.songAlbumCoverCol;
      dst.maxColumnIndex = src.maxColumnIndex;
    }
  }

  /**
   * Built once when the class loads and describes the schema this proxy expects;
   * getExpectedObjectSchemaInfo hands out this same instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only by realm$injectObjectContext and null until then, so every accessor below depends on
   * that call having run first.
   */
  private LocalMusicInfoColumnInfo columnInfo;
  /**
   * Carries the Realm, row, default-value flag and construction flag for this proxy; a non-null
   * value also marks that injection has already happened.
   */
  private ProxyState<LocalMusicInfo> proxyState;

  /**
   * Package-private, so only code in io.realm constructs proxies, and it does so after loading the
   * object context. proxyState must already be non-null when this body runs, or it throws
   * NullPointerException. Marking construction finished moves every setter from the
   * construction-time branch to the checked managed branch.
   */
  com_dratavan_core_player_bean_LocalMusicInfoRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes the method idempotent: a second call keeps the first binding instead of rebinding the
    // proxy to whatever row the context holds now.
    if (this.proxyState != null) {
      return;
    }
    // The values copied below come from whatever this thread's context holds at this moment, which
    // is why callers set it immediately before new and clear it straight after.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (LocalMusicInfoColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<LocalMusicInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Decides whether setter calls made during construction write into the row:
    // createObjectInternal passes true, while the JSON update path, copyOrUpdate and
    // newProxyInstance pass false.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the primary key straight from the row; the (long) cast does nothing because getLong
   * already returns a long.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$localId() {
    // Throws if the Realm has been closed or is being used from a thread other than its own,
    // before the row is touched; each getter and managed setter below begins with the same check.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.localIdCol);
  }

  /**
   * Only construction-time calls return quietly. Once the proxy is built, any call, even one
   * passing the current id, ends in a RealmException, so an id can only be given when the row is
   * created.
   */
  @Override
  public void realmSet$localId(long value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // Validity is checked first so that a closed or wrong-thread Realm reports that problem rather
    // than the key error.
    proxyState.getRealm$realm().checkIfValid();
    // While the object is managed we forbid changing primary key.
    throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
  }

  /**
   * songId is a nullable string column, so this returns null when the cell holds null.
   */
  @Override
  public String realmGet$songId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.songIdCol);
  }

  /**
   * Has two paths. While the proxy is still under construction, the value is written only if the
   * context accepted default values, and it goes through the Table with the default flag set.
   * Afterwards the Realm is checked and the Row is written directly. A null value becomes setNull,
   * so a null set here reads back as null.
   */
  @Override
  public void realmSet$songId(String value) {
    if (proxyState.isUnderConstruction()) {
      // With acceptDefaultValue false, construction-time values are dropped, so they cannot
      // overwrite what a row bound from the context already holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.songIdCol, row.getIndex(), true);
      } else {
        // The trailing true tags this write as a default value rather than an explicit set.
        row.getTable().setString(columnInfo.songIdCol, row.getIndex(), value, true);
      }
      return;
    }

    // From here the object is fully built, so the normal managed-write checks apply and the value
    // lands in the row at once.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.songIdCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.songIdCol, value);
    }
  }

  /**
   * Returns the stored songName, or null for a null cell, after the same validity check as every
   * getter.
   */
  @Override
  public String realmGet$songName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.songNameCol);
  }

  /**
   * Same construction-time and managed paths as realmSet$songId, applied to the songName column;
   * null stores a null cell rather than an empty string.
   */
  @Override
  public void realmSet$songName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.songNameCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.songNameCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.songNameCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.songNameCol, value);
    }
  }

  /**
   * Reads the nick column as a nullable string.
   */
  @Override
  public String realmGet$nick() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nickCol);
  }

  /**
   * Writes nick by the same two paths; during construction with acceptDefaultValue false, the call
   * is ignored entirely.
   */
  @Override
  public void realmSet$nick(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nickCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nickCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nickCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nickCol, value);
    }
  }

  /**
   * Reads the author column; null means the cell was never set or was cleared.
   */
  @Override
  public String realmGet$author() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorCol);
  }

  /**
   * Writes author, as a default value while the proxy is being built or as a checked row write
   * afterwards.
   */
  @Override
  public void realmSet$author(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.authorCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.authorCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.authorCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.authorCol, value);
    }
  }

  /**
   * albumId is stored as a nullable string, not a number, so it is returned exactly as written.
   */
  @Override
  public String realmGet$albumId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.albumIdCol);
  }

  /**
   * Writes albumId; as with every string setter here, null goes through setNull and any other
   * value through setString.
   */
  @Override
  public void realmSet$albumId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.albumIdCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.albumIdCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.albumIdCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.albumIdCol, value);
    }
  }

  /**
   * albumIndex is also a nullable string column, so no numeric conversion happens on the way out.
   */
  @Override
  public String realmGet$albumIndex() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.albumIndexCol);
  }

  /**
   * Writes albumIndex by the same construction-time and managed paths as the other string fields.
   */
  @Override
  public void realmSet$albumIndex(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.albumIndexCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.albumIndexCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.albumIndexCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.albumIndexCol, value);
    }
  }

  /**
   * Reads albumName as a nullable string.
   */
  @Override
  public String realmGet$albumName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.albumNameCol);
  }

  /**
   * Writes albumName; calls before construction finishes depend on acceptDefaultValue, and later
   * calls need a valid Realm.
   */
  @Override
  public void realmSet$albumName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.albumNameCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.albumNameCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.albumNameCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.albumNameCol, value);
    }
  }

  /**
   * Returns the artistIdsJson column as a plain string; the proxy stores and returns the text
   * without parsing it.
   */
  @Override
  public String realmGet$artistIdsJson() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artistIdsJsonCol);
  }

  /**
   * Writes artistIdsJson verbatim; no JSON validation happens here.
   */
  @Override
  public void realmSet$artistIdsJson(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.artistIdsJsonCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.artistIdsJsonCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.artistIdsJsonCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.artistIdsJsonCol, value);
    }
  }

  /**
   * Reads artistIndex as a nullable string.
   */
  @Override
  public String realmGet$artistIndex() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artistIndexCol);
  }

  /**
   * Writes artistIndex by the shared two-path pattern for nullable strings.
   */
  @Override
  public void realmSet$artistIndex(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.artistIndexCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.artistIndexCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.artistIndexCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.artistIndexCol, value);
    }
  }

  /**
   * Returns artistNamesJson as stored text; like artistIdsJson, it is never parsed by this class.
   */
  @Override
  public String realmGet$artistNamesJson() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artistNamesJsonCol);
  }

  /**
   * Writes artistNamesJson verbatim, null included.
   */
  @Override
  public void realmSet$artistNamesJson(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.artistNamesJsonCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.artistNamesJsonCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.artistNamesJsonCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.artistNamesJsonCol, value);
    }
  }

  /**
   * Reads remoteUri as a nullable string.
   */
  @Override
  public String realmGet$remoteUri() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteUriCol);
  }

  /**
   * Writes remoteUri; a managed write on a closed Realm throws before the row is touched.
   */
  @Override
  public void realmSet$remoteUri(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.remoteUriCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.remoteUriCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.remoteUriCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.remoteUriCol, value);
    }
  }

  /**
   * Reads localUri as a nullable string.
   */
  @Override
  public String realmGet$localUri() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localUriCol);
  }

  /**
   * Writes localUri by the same construction-time and managed paths.
   */
  @Override
  public void realmSet$localUri(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.localUriCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.localUriCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.localUriCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.localUriCol, value);
    }
  }

  /**
   * quality is a nullable string column, returned as stored.
   */
  @Override
  public String realmGet$quality() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.qualityCol);
  }

  /**
   * Writes quality; null clears the cell.
   */
  @Override
  public void realmSet$quality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.qualityCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.qualityCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.qualityCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.qualityCol, value);
    }
  }

  /**
   * year is kept as a nullable string, so a value like "1999" comes back as text, not a number.
   */
  @Override
  public String realmGet$year() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearCol);
  }

  /**
   * Writes year as a string; no range or format check is done.
   */
  @Override
  public void realmSet$year(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.yearCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.yearCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.yearCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.yearCol, value);
    }
  }

  /**
   * duration is a required integer column; getLong returns the stored long with no null case.
   */
  @Override
  public long realmGet$duration() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.durationCol);
  }

  /**
   * No null branch here, because the column is required and a primitive long cannot be null.
   * During construction, the write still depends on acceptDefaultValue and carries the default
   * flag.
   */
  @Override
  public void realmSet$duration(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.durationCol, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.durationCol, value);
  }

  /**
   * deleted is a required boolean column, read directly from the row.
   */
  @Override
  public boolean realmGet$deleted() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedCol);
  }

  /**
   * Writes deleted; during construction it is recorded as a default value, afterwards as a normal
   * checked write.
   */
  @Override
  public void realmSet$deleted(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.deletedCol, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.deletedCol, value);
  }

  /**
   * Reads the required boolean isInPlayerList.
   */
  @Override
  public boolean realmGet$isInPlayerList() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isInPlayerListCol);
  }

  /**
   * Writes isInPlayerList by the same construction-time and managed paths as deleted.
   */
  @Override
  public void realmSet$isInPlayerList(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isInPlayerListCol, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isInPlayerListCol, value);
  }

  /**
   * Reads fileSize as a required long.
   */
  @Override
  public long realmGet$fileSize() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.fileSizeCol);
  }

  /**
   * Writes fileSize; any long is accepted and no sign or range check is made.
   */
  @Override
  public void realmSet$fileSize(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.fileSizeCol, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.fileSizeCol, value);
  }

  /**
   * Reads addTime as a required long.
   */
  @Override
  public long realmGet$addTime() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.addTimeCol);
  }

  /**
   * Writes addTime; like the other integer setters, it has no null branch.
   */
  @Override
  public void realmSet$addTime(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.addTimeCol, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.addTimeCol, value);
  }

  /**
   * Reads lyricUrl as a nullable string.
   */
  @Override
  public String realmGet$lyricUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lyricUrlCol);
  }

  /**
   * Writes lyricUrl; null is stored as a null cell.
   */
  @Override
  public void realmSet$lyricUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.lyricUrlCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.lyricUrlCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.lyricUrlCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.lyricUrlCol, value);
    }
  }

  /**
   * Reads songAlbumCover as a nullable string.
   */
  @Override
  public String realmGet$songAlbumCover() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.songAlbumCoverCol);
  }

  /**
   * Writes songAlbumCover, the last of the 22 columns, by the shared nullable-string pattern.
   */
  @Override
  public void realmSet$songAlbumCover(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.songAlbumCoverCol, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.songAlbumCoverCol, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.songAlbumCoverCol);
    } else {
      proxyState.getRow$realm().setString(columnInfo.songAlbumCoverCol, value);
    }
  }

  /**
   * Declares the expected schema: 22 persisted properties and no computed ones, in the same order
   * as the column-info lookups. The three booleans on each property are primary key, indexed and
   * required. Only localId is primary key and indexed. localId, duration, deleted, isInPlayerList,
   * fileSize and addTime are required, and every string property is nullable.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LocalMusicInfo", 22, 0);

    builder.addPersistedProperty("localId", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("songId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("songName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("nick", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("author", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("albumId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("albumIndex", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("albumName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("artistIdsJson", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("artistIndex", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("artistNamesJson", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("remoteUri", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("localUri", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("quality", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("year", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("duration", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("isInPlayerList", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("addTime", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("lyricUrl", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("songAlbumCover", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns the instance built at class load, not a fresh one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a new column-index map against the given schema; each call repeats all 22 lookups.
   */
  public static LocalMusicInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new LocalMusicInfoColumnInfo(schemaInfo);
  }

  /**
   * Applies one JSONObject to the Realm and returns a managed proxy. With update true and a
   * localId that matches a row, that row is reused; otherwise a new row is created with the JSON
   * id. Only keys present in the JSON are written, so with update true,
   * {"localId":7,"songName":"x"} on an existing row 7 changes songName and leaves all other
   * columns as they were.
   */
  public static LocalMusicInfo createOrUpdateUsingJsonObject(Realm realm,
      JSONObject json, boolean update) throws JSONException {
    // Nothing is excluded, so every field present in the JSON may be written to the new object.
    final List<String> excludeFields = Collections.<String> emptyList();
    com_dratavan_core_player_bean_LocalMusicInfoRealmProxy obj = null;
    // Only with update set does the method search for an existing row; with update false it always
    // goes on to create one.
    if (update) {
      Table table = realm.getTable(LocalMusicInfo.class);
      long pkColumnIndex = ((LocalMusicInfoColumnInfo)realm.getSchema().getColumnInfo(LocalMusicInfo.class)).localIdCol;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is true both for a missing key and for a JSON null, so either case skips
      // the lookup and leaves rowIndex at NO_MATCH.
      if (!json.isNull("localId")) {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("localId"));
      }
      // A match binds a proxy to that row with acceptDefaultValue false. The finally block clears
      // the context even if construction throws, so no stale row is left for the next proxy made
      // on this thread.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LocalMusicInfo.class), false, Collections.<String> emptyList());
          obj = new com_dratavan_core_player_bean_LocalMusicInfoRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched; for example, update true with {"localId":7}
    // and no row 7 creates row 7 here.
    if (obj == null) {
      if (json.has("localId")) {
        if (json.isNull("localId")) {
          // An explicit JSON null id passes a null key to createObjectInternal instead of failing
          // here.
          obj = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxy) realm.createObjectInternal(LocalMusicInfo.class, null, true, excludeFields);
        } else {
          obj = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxy) realm.createObjectInternal(LocalMusicInfo.class, json.getLong("localId"), true, excludeFields);
        }
      } else {
        // A JSON object without a localId key fails here before anything is written.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
      }
    }
    // From here, each key is written only if present. An absent key leaves the column as it was on
    // an existing row, or at its default on a new one; a JSON null stores null.
    if (json.has("songId")) {
      if (json.isNull("songId")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$songId(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$songId((String) json.getString("songId"));
      }
    }
    // songName follows the same present, null or value handling as songId.
    if (json.has("songName")) {
      if (json.isNull("songName")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$songName(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$songName((String) json.getString("songName"));
      }
    }
    // nick: a JSON null clears the column, and a missing key leaves it untouched.
    if (json.has("nick")) {
      if (json.isNull("nick")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$nick(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$nick((String) json.getString("nick"));
      }
    }
    if (json.has("author")) {
      if (json.isNull("author")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$author(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$author((String) json.getString("author"));
      }
    }
    // albumId is read with getString, so it is stored as text whatever the JSON holds.
    if (json.has("albumId")) {
      if (json.isNull("albumId")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$albumId(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$albumId((String) json.getString("albumId"));
      }
    }
    if (json.has("albumIndex")) {
      if (json.isNull("albumIndex")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$albumIndex(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$albumIndex((String) json.getString("albumIndex"));
      }
    }
    if (json.has("albumName")) {
      if (json.isNull("albumName")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$albumName(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$albumName((String) json.getString("albumName"));
      }
    }
    // artistIdsJson is taken as a single string value from the JSON, not as a nested array.
    if (json.has("artistIdsJson")) {
      if (json.isNull("artistIdsJson")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$artistIdsJson(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$artistIdsJson((String) json.getString("artistIdsJson"));
      }
    }
    if (json.has("artistIndex")) {
      if (json.isNull("artistIndex")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$artistIndex(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$artistIndex((String) json.getString("artistIndex"));
      }
    }
    if (json.has("artistNamesJson")) {
      if (json.isNull("artistNamesJson")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$artistNamesJson(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$artistNamesJson((String) json.getString("artistNamesJson"));
      }
    }
    // remoteUri and localUri below are copied as plain strings with no URI checking.
    if (json.has("remoteUri")) {
      if (json.isNull("remoteUri")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$remoteUri(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$remoteUri((String) json.getString("remoteUri"));
      }
    }
    if (json.has("localUri")) {
      if (json.isNull("localUri")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$localUri(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$localUri((String) json.getString("localUri"));
      }
    }
    if (json.has("quality")) {
      if (json.isNull("quality")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$quality(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$quality((String) json.getString("quality"));
      }
    }
    if (json.has("year")) {
      if (json.isNull("year")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$year(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$year((String) json.getString("year"));
      }
    }
    // duration, deleted, isInPlayerList, fileSize and addTime are required, so an explicit JSON
    // null throws IllegalArgumentException. Columns written earlier in this method stay written on
    // the row at that point.
    if (json.has("duration")) {
      if (json.isNull("duration")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$duration((long) json.getLong("duration"));
      }
    }
    // deleted is read with getBoolean, which throws JSONException if the value cannot be taken as
    // a boolean.
    if (json.has("deleted")) {
      if (json.isNull("deleted")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$deleted((boolean) json.getBoolean("deleted"));
      }
    }
    if (json.has("isInPlayerList")) {
      if (json.isNull("isInPlayerList")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isInPlayerList' to null.");
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$isInPlayerList((boolean) json.getBoolean("isInPlayerList"));
      }
    }
    // fileSize is read as a long, so a JSON number with a fraction is truncated by getLong.
    if (json.has("fileSize")) {
      if (json.isNull("fileSize")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$fileSize((long) json.getLong("fileSize"));
      }
    }
    if (json.has("addTime")) {
      if (json.isNull("addTime")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'addTime' to null.");
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$addTime((long) json.getLong("addTime"));
      }
    }
    // lyricUrl and songAlbumCover are nullable again, so a JSON null clears them instead of
    // throwing.
    if (json.has("lyricUrl")) {
      if (json.isNull("lyricUrl")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$lyricUrl(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$lyricUrl((String) json.getString("lyricUrl"));
      }
    }
    if (json.has("songAlbumCover")) {
      if (json.isNull("songAlbumCover")) {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$songAlbumCover(null);
      } else {
        ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj).realmSet$songAlbumCover((String) json.getString("songAlbumCover"));
      }
    }
    // Returns a managed proxy in both the found-row and created-row cases.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a plain LocalMusicInfo, then copies it into the
   * Realm, so no row exists until the whole object has parsed. TargetApi marks the API level
   * android.util.JsonReader needs. Keys may come in any order, and a repeated key is set again, so
   * its last value wins.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static LocalMusicInfo createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // An object not yet in any Realm; required-field and key checks are therefore done here by
    // hand while reading.
    final LocalMusicInfo obj = new LocalMusicInfo();
    final com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface objProxy = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) obj;
    reader.beginObject();
    boolean foundPrimaryKey = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("localId")) {
        // The null token is consumed before throwing, so the reader is past the value when the
        // exception leaves.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'localId' to null.");
        } else {
          objProxy.realmSet$localId((long) reader.nextLong());
        }
        // Only a non-null id reaches this line, so the flag means a usable key was read.
        foundPrimaryKey = true;
      } else if (name.equals("songId")) {
        // String fields accept a null token by skipping it and storing null.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$songId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$songId(null);
        }
      } else if (name.equals("songName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$songName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$songName(null);
        }
      } else if (name.equals("nick")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nick((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nick(null);
        }
      } else if (name.equals("author")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$author((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$author(null);
        }
      } else if (name.equals("albumId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$albumId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$albumId(null);
        }
      } else if (name.equals("albumIndex")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$albumIndex((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$albumIndex(null);
        }
      } else if (name.equals("albumName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$albumName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$albumName(null);
        }
      } else if (name.equals("artistIdsJson")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$artistIdsJson((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$artistIdsJson(null);
        }
      } else if (name.equals("artistIndex")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$artistIndex((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$artistIndex(null);
        }
      } else if (name.equals("artistNamesJson")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$artistNamesJson((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$artistNamesJson(null);
        }
      } else if (name.equals("remoteUri")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$remoteUri((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$remoteUri(null);
        }
      } else if (name.equals("localUri")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$localUri((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$localUri(null);
        }
      } else if (name.equals("quality")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$quality((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$quality(null);
        }
      } else if (name.equals("year")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$year((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$year(null);
        }
      } else if (name.equals("duration")) {
        // The numeric and boolean fields are required, so a null token throws, matching
        // createOrUpdateUsingJsonObject.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
        } else {
          objProxy.realmSet$duration((long) reader.nextLong());
        }
      } else if (name.equals("deleted")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
        } else {
          // nextBoolean fails with the reader's own exception if the token is not a boolean.
          objProxy.realmSet$deleted((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isInPlayerList")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isInPlayerList' to null.");
        } else {
          objProxy.realmSet$isInPlayerList((boolean) reader.nextBoolean());
        }
      } else if (name.equals("fileSize")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
        } else {
          objProxy.realmSet$fileSize((long) reader.nextLong());
        }
      } else if (name.equals("addTime")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'addTime' to null.");
        } else {
          objProxy.realmSet$addTime((long) reader.nextLong());
        }
      } else if (name.equals("lyricUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lyricUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$lyricUrl(null);
        }
      } else if (name.equals("songAlbumCover")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$songAlbumCover((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$songAlbumCover(null);
        }
      } else {
        // Unknown keys are skipped whole, including nested objects or arrays, so extra JSON data
        // is ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after endObject, so a missing key is reported only after the full object has been
    // read.
    if (!foundPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'localId'.");
    }
    // Returns the managed copy made by copyToRealm; the local obj stays unmanaged.
    return realm.copyToRealm(obj);
  }

  /**
   * Binds a new proxy to an existing row. The context must be set before new, because
   * realm$injectObjectContext reads it during construction, and cleared after, so the next proxy
   * on this thread does not pick up this row.
   */
  private static com_dratavan_core_player_bean_LocalMusicInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(LocalMusicInfo.class), false, Collections.<String>emptyList());
    io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy obj = new io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Puts object into realm and returns the managed result. An object already managed at the same
   * path comes back unchanged. With update set and a matching localId, the stored row is
   * overwritten through update. Otherwise copy creates a new row. The cache keeps one result per
   * source object across one pass.
   */
  public static LocalMusicInfo copyOrUpdate(Realm realm, LocalMusicInfoColumnInfo columnInfo, LocalMusicInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An object already managed by a Realm is checked first: one owned by another thread is
    // rejected, and one from a Realm at the same path is returned with no copy.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Paths are compared rather than instances, so any Realm instance on the same file counts as
      // the same store.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to proxies already made in this pass, so an object reached
    // twice is copied only once.
    Object cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (LocalMusicInfo) cachedRealmObject;
    }

    io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update, localId is looked up; no match downgrades to a plain copy, so update true never
    // fails just because the id is new.
    if (canUpdate) {
      Table table = realm.getTable(LocalMusicInfo.class);
      long pkColumnIndex = columnInfo.localIdCol;
      long rowIndex = table.findFirstLong(pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy();
          // Cached before update runs, so a repeat of the same source object in this pass returns
          // this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Both branches return a proxy bound to a row in realm.
    if (canUpdate) {
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Creates a new row from every field of newObject in one OsObjectBuilder call and returns a
   * proxy on it. Only the source's getters are used, so it may be managed or unmanaged. No lookup
   * of localId happens here; copyOrUpdate does that before choosing this path.
   */
  public static LocalMusicInfo copy(Realm realm, LocalMusicInfoColumnInfo columnInfo, LocalMusicInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Object cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (LocalMusicInfo) cachedRealmObject;
    }

    com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface realmObjectSource = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) newObject;

    Table table = realm.getTable(LocalMusicInfo.class);
    // Sized with maxColumnIndex so every index in columnInfo fits; the import flags come straight
    // from the caller.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.localIdCol, realmObjectSource.realmGet$localId());
    builder.addString(columnInfo.songIdCol, realmObjectSource.realmGet$songId());
    builder.addString(columnInfo.songNameCol, realmObjectSource.realmGet$songName());
    builder.addString(columnInfo.nickCol, realmObjectSource.realmGet$nick());
    builder.addString(columnInfo.authorCol, realmObjectSource.realmGet$author());
    builder.addString(columnInfo.albumIdCol, realmObjectSource.realmGet$albumId());
    builder.addString(columnInfo.albumIndexCol, realmObjectSource.realmGet$albumIndex());
    builder.addString(columnInfo.albumNameCol, realmObjectSource.realmGet$albumName());
    builder.addString(columnInfo.artistIdsJsonCol, realmObjectSource.realmGet$artistIdsJson());
    builder.addString(columnInfo.artistIndexCol, realmObjectSource.realmGet$artistIndex());
    builder.addString(columnInfo.artistNamesJsonCol, realmObjectSource.realmGet$artistNamesJson());
    builder.addString(columnInfo.remoteUriCol, realmObjectSource.realmGet$remoteUri());
    builder.addString(columnInfo.localUriCol, realmObjectSource.realmGet$localUri());
    builder.addString(columnInfo.qualityCol, realmObjectSource.realmGet$quality());
    builder.addString(columnInfo.yearCol, realmObjectSource.realmGet$year());
    builder.addInteger(columnInfo.durationCol, realmObjectSource.realmGet$duration());
    builder.addBoolean(columnInfo.deletedCol, realmObjectSource.realmGet$deleted());
    builder.addBoolean(columnInfo.isInPlayerListCol, realmObjectSource.realmGet$isInPlayerList());
    builder.addInteger(columnInfo.fileSizeCol, realmObjectSource.realmGet$fileSize());
    builder.addInteger(columnInfo.addTimeCol, realmObjectSource.realmGet$addTime());
    builder.addString(columnInfo.lyricUrlCol, realmObjectSource.realmGet$lyricUrl());
    builder.addString(columnInfo.songAlbumCoverCol, realmObjectSource.realmGet$songAlbumCover());

    // Create the underlying object and cache it
    Row row = builder.createNewObject();
    // newProxyInstance binds the proxy to the row just created, with default values refused.
    io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Keyed by the source, so a later copy of the same source in this pass returns this proxy.
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Writes one object as a new row through native setters, without making a proxy, and returns its
   * row index. An object already in this Realm returns its own index and writes nothing. An
   * existing row with the same localId raises the duplicate-key exception rather than being
   * overwritten.
   */
  public static long insert(Realm realm, LocalMusicInfo object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(LocalMusicInfo.class);
    // The raw native pointer lets each field be set with a static native call instead of through a
    // Row object.
    long tableNativePtr = table.getNativePtr();
    LocalMusicInfoColumnInfo columnInfo = (LocalMusicInfoColumnInfo) realm.getSchema().getColumnInfo(LocalMusicInfo.class);
    long pkColumnIndex = columnInfo.localIdCol;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
    }
    // Only a missing id creates a row; a found one goes straight to
    // throwDuplicatePrimaryKeyException.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the fields are written, so the cache holds the row even if a later step
    // throws.
    cache.put(object, rowIndex);
    // Null strings are skipped because the row is new and its nullable columns start out null.
    String realmGet$songId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songId();
    if (realmGet$songId != null) {
      // The trailing false marks an explicit value, not a default.
      Table.nativeSetString(tableNativePtr, columnInfo.songIdCol, rowIndex, realmGet$songId, false);
    }
    String realmGet$songName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songName();
    if (realmGet$songName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.songNameCol, rowIndex, realmGet$songName, false);
    }
    String realmGet$nick = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$nick();
    if (realmGet$nick != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nickCol, rowIndex, realmGet$nick, false);
    }
    String realmGet$author = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$author();
    if (realmGet$author != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorCol, rowIndex, realmGet$author, false);
    }
    String realmGet$albumId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumId();
    if (realmGet$albumId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.albumIdCol, rowIndex, realmGet$albumId, false);
    }
    String realmGet$albumIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumIndex();
    if (realmGet$albumIndex != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.albumIndexCol, rowIndex, realmGet$albumIndex, false);
    }
    String realmGet$albumName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumName();
    if (realmGet$albumName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.albumNameCol, rowIndex, realmGet$albumName, false);
    }
    String realmGet$artistIdsJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIdsJson();
    if (realmGet$artistIdsJson != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.artistIdsJsonCol, rowIndex, realmGet$artistIdsJson, false);
    }
    String realmGet$artistIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIndex();
    if (realmGet$artistIndex != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.artistIndexCol, rowIndex, realmGet$artistIndex, false);
    }
    String realmGet$artistNamesJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistNamesJson();
    if (realmGet$artistNamesJson != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.artistNamesJsonCol, rowIndex, realmGet$artistNamesJson, false);
    }
    String realmGet$remoteUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$remoteUri();
    if (realmGet$remoteUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.remoteUriCol, rowIndex, realmGet$remoteUri, false);
    }
    String realmGet$localUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$localUri();
    if (realmGet$localUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.localUriCol, rowIndex, realmGet$localUri, false);
    }
    String realmGet$quality = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$quality();
    if (realmGet$quality != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.qualityCol, rowIndex, realmGet$quality, false);
    }
    String realmGet$year = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$year();
    if (realmGet$year != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.yearCol, rowIndex, realmGet$year, false);
    }
    // Required primitive columns are always written, since they have no null case to skip.
    Table.nativeSetLong(tableNativePtr, columnInfo.durationCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$duration(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$deleted(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isInPlayerListCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$isInPlayerList(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$fileSize(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.addTimeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$addTime(), false);
    String realmGet$lyricUrl = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$lyricUrl();
    if (realmGet$lyricUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lyricUrlCol, rowIndex, realmGet$lyricUrl, false);
    }
    String realmGet$songAlbumCover = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songAlbumCover();
    if (realmGet$songAlbumCover != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.songAlbumCoverCol, rowIndex, realmGet$songAlbumCover, false);
    }
    return rowIndex;
  }

  /**
   * Same per-object steps as the single insert, but the table pointer and column info are looked
   * up once for the whole batch. Objects already in the cache are skipped, so one object appearing
   * twice is inserted once. A duplicate id between two different objects throws partway through,
   * with the earlier objects already inserted.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(LocalMusicInfo.class);
    long tableNativePtr = table.getNativePtr();
    LocalMusicInfoColumnInfo columnInfo = (LocalMusicInfoColumnInfo) realm.getSchema().getColumnInfo(LocalMusicInfo.class);
    long pkColumnIndex = columnInfo.localIdCol;
    LocalMusicInfo object = null;
    while (objects.hasNext()) {
      object = (LocalMusicInfo) objects.next();
      // Objects handled earlier, in this batch or by a previous call sharing the cache, are passed
      // over.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object in this Realm is recorded with its existing index, and nothing is
          // written.
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
        }
        if (rowIndex == Table.NO_MATCH) {
          // A new row is made with the key; any other match has already been turned into an
          // exception.
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$songId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songId();
        if (realmGet$songId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.songIdCol, rowIndex, realmGet$songId, false);
        }
        String realmGet$songName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songName();
        if (realmGet$songName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.songNameCol, rowIndex, realmGet$songName, false);
        }
        String realmGet$nick = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$nick();
        if (realmGet$nick != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nickCol, rowIndex, realmGet$nick, false);
        }
        String realmGet$author = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$author();
        if (realmGet$author != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.authorCol, rowIndex, realmGet$author, false);
        }
        String realmGet$albumId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumId();
        if (realmGet$albumId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.albumIdCol, rowIndex, realmGet$albumId, false);
        }
        String realmGet$albumIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumIndex();
        if (realmGet$albumIndex != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.albumIndexCol, rowIndex, realmGet$albumIndex, false);
        }
        String realmGet$albumName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumName();
        if (realmGet$albumName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.albumNameCol, rowIndex, realmGet$albumName, false);
        }
        String realmGet$artistIdsJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIdsJson();
        if (realmGet$artistIdsJson != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.artistIdsJsonCol, rowIndex, realmGet$artistIdsJson, false);
        }
        String realmGet$artistIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIndex();
        if (realmGet$artistIndex != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.artistIndexCol, rowIndex, realmGet$artistIndex, false);
        }
        String realmGet$artistNamesJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistNamesJson();
        if (realmGet$artistNamesJson != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.artistNamesJsonCol, rowIndex, realmGet$artistNamesJson, false);
        }
        String realmGet$remoteUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$remoteUri();
        if (realmGet$remoteUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.remoteUriCol, rowIndex, realmGet$remoteUri, false);
        }
        String realmGet$localUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$localUri();
        if (realmGet$localUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.localUriCol, rowIndex, realmGet$localUri, false);
        }
        String realmGet$quality = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$quality();
        if (realmGet$quality != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.qualityCol, rowIndex, realmGet$quality, false);
        }
        String realmGet$year = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$year();
        if (realmGet$year != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.yearCol, rowIndex, realmGet$year, false);
        }
        // As in the single insert, the required columns are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$deleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInPlayerListCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$isInPlayerList(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTimeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$addTime(), false);
        String realmGet$lyricUrl = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$lyricUrl();
        if (realmGet$lyricUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lyricUrlCol, rowIndex, realmGet$lyricUrl, false);
        }
        String realmGet$songAlbumCover = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songAlbumCover();
        if (realmGet$songAlbumCover != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.songAlbumCoverCol, rowIndex, realmGet$songAlbumCover, false);
        }
      }
    }
  }

  /**
   * Works like insert, except that a matching localId reuses that row instead of throwing, so the
   * object's values overwrite the stored ones. For example, an object with localId 4 and a null
   * songName, written over a row 4 holding songName "a", leaves row 4 with a null songName.
   * Returns the row index used.
   */
  public static long insertOrUpdate(Realm realm, LocalMusicInfo object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(LocalMusicInfo.class);
    long tableNativePtr = table.getNativePtr();
    LocalMusicInfoColumnInfo columnInfo = (LocalMusicInfoColumnInfo) realm.getSchema().getColumnInfo(LocalMusicInfo.class);
    long pkColumnIndex = columnInfo.localIdCol;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
    }
    // Creates a row only when no row has this id; otherwise rowIndex keeps the row that was found.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
    }
    // Cached right after the row is known, before any field is written.
    cache.put(object, rowIndex);
    String realmGet$songId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songId();
    if (realmGet$songId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.songIdCol, rowIndex, realmGet$songId, false);
    } else {
      // Unlike insert, null is written explicitly, because the row may be an existing one whose
      // old value must be cleared.
      Table.nativeSetNull(tableNativePtr, columnInfo.songIdCol, rowIndex, false);
    }
    String realmGet$songName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songName();
    if (realmGet$songName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.songNameCol, rowIndex, realmGet$songName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.songNameCol, rowIndex, false);
    }
    String realmGet$nick = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$nick();
    if (realmGet$nick != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nickCol, rowIndex, realmGet$nick, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nickCol, rowIndex, false);
    }
    String realmGet$author = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$author();
    if (realmGet$author != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorCol, rowIndex, realmGet$author, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorCol, rowIndex, false);
    }
    String realmGet$albumId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumId();
    if (realmGet$albumId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.albumIdCol, rowIndex, realmGet$albumId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.albumIdCol, rowIndex, false);
    }
    String realmGet$albumIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumIndex();
    if (realmGet$albumIndex != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.albumIndexCol, rowIndex, realmGet$albumIndex, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.albumIndexCol, rowIndex, false);
    }
    String realmGet$albumName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumName();
    if (realmGet$albumName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.albumNameCol, rowIndex, realmGet$albumName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.albumNameCol, rowIndex, false);
    }
    String realmGet$artistIdsJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIdsJson();
    if (realmGet$artistIdsJson != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.artistIdsJsonCol, rowIndex, realmGet$artistIdsJson, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.artistIdsJsonCol, rowIndex, false);
    }
    String realmGet$artistIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIndex();
    if (realmGet$artistIndex != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.artistIndexCol, rowIndex, realmGet$artistIndex, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.artistIndexCol, rowIndex, false);
    }
    String realmGet$artistNamesJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistNamesJson();
    if (realmGet$artistNamesJson != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.artistNamesJsonCol, rowIndex, realmGet$artistNamesJson, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.artistNamesJsonCol, rowIndex, false);
    }
    String realmGet$remoteUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$remoteUri();
    if (realmGet$remoteUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.remoteUriCol, rowIndex, realmGet$remoteUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.remoteUriCol, rowIndex, false);
    }
    String realmGet$localUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$localUri();
    if (realmGet$localUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.localUriCol, rowIndex, realmGet$localUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.localUriCol, rowIndex, false);
    }
    String realmGet$quality = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$quality();
    if (realmGet$quality != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.qualityCol, rowIndex, realmGet$quality, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.qualityCol, rowIndex, false);
    }
    String realmGet$year = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$year();
    if (realmGet$year != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.yearCol, rowIndex, realmGet$year, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.yearCol, rowIndex, false);
    }
    // Required columns are overwritten with the object's values in both the new-row and
    // existing-row cases.
    Table.nativeSetLong(tableNativePtr, columnInfo.durationCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$duration(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$deleted(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isInPlayerListCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$isInPlayerList(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$fileSize(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.addTimeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$addTime(), false);
    String realmGet$lyricUrl = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$lyricUrl();
    if (realmGet$lyricUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lyricUrlCol, rowIndex, realmGet$lyricUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lyricUrlCol, rowIndex, false);
    }
    String realmGet$songAlbumCover = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songAlbumCover();
    if (realmGet$songAlbumCover != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.songAlbumCoverCol, rowIndex, realmGet$songAlbumCover, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.songAlbumCoverCol, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, looking up the table and column info once. Objects already
   * cached are skipped, and a matching id overwrites that row instead of throwing, so two objects
   * with the same localId leave the later one's values in the row.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(LocalMusicInfo.class);
    long tableNativePtr = table.getNativePtr();
    LocalMusicInfoColumnInfo columnInfo = (LocalMusicInfoColumnInfo) realm.getSchema().getColumnInfo(LocalMusicInfo.class);
    long pkColumnIndex = columnInfo.localIdCol;
    LocalMusicInfo object = null;
    while (objects.hasNext()) {
      object = (LocalMusicInfo) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object in this Realm is recorded with its own index and left as it is.
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
        }
        // A new row is created only for an unseen id; otherwise the found row is overwritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) object).realmGet$localId());
        }
        cache.put(object, rowIndex);
        String realmGet$songId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songId();
        if (realmGet$songId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.songIdCol, rowIndex, realmGet$songId, false);
        } else {
          // Null strings clear existing values, as in the single-object form.
          Table.nativeSetNull(tableNativePtr, columnInfo.songIdCol, rowIndex, false);
        }
        String realmGet$songName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songName();
        if (realmGet$songName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.songNameCol, rowIndex, realmGet$songName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.songNameCol, rowIndex, false);
        }
        String realmGet$nick = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$nick();
        if (realmGet$nick != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nickCol, rowIndex, realmGet$nick, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nickCol, rowIndex, false);
        }
        String realmGet$author = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$author();
        if (realmGet$author != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.authorCol, rowIndex, realmGet$author, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.authorCol, rowIndex, false);
        }
        String realmGet$albumId = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumId();
        if (realmGet$albumId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.albumIdCol, rowIndex, realmGet$albumId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.albumIdCol, rowIndex, false);
        }
        String realmGet$albumIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumIndex();
        if (realmGet$albumIndex != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.albumIndexCol, rowIndex, realmGet$albumIndex, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.albumIndexCol, rowIndex, false);
        }
        String realmGet$albumName = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$albumName();
        if (realmGet$albumName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.albumNameCol, rowIndex, realmGet$albumName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.albumNameCol, rowIndex, false);
        }
        String realmGet$artistIdsJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIdsJson();
        if (realmGet$artistIdsJson != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.artistIdsJsonCol, rowIndex, realmGet$artistIdsJson, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.artistIdsJsonCol, rowIndex, false);
        }
        String realmGet$artistIndex = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistIndex();
        if (realmGet$artistIndex != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.artistIndexCol, rowIndex, realmGet$artistIndex, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.artistIndexCol, rowIndex, false);
        }
        String realmGet$artistNamesJson = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$artistNamesJson();
        if (realmGet$artistNamesJson != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.artistNamesJsonCol, rowIndex, realmGet$artistNamesJson, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.artistNamesJsonCol, rowIndex, false);
        }
        String realmGet$remoteUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$remoteUri();
        if (realmGet$remoteUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.remoteUriCol, rowIndex, realmGet$remoteUri, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.remoteUriCol, rowIndex, false);
        }
        String realmGet$localUri = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$localUri();
        if (realmGet$localUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.localUriCol, rowIndex, realmGet$localUri, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.localUriCol, rowIndex, false);
        }
        String realmGet$quality = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$quality();
        if (realmGet$quality != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.qualityCol, rowIndex, realmGet$quality, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.qualityCol, rowIndex, false);
        }
        String realmGet$year = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$year();
        if (realmGet$year != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.yearCol, rowIndex, realmGet$year, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.yearCol, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$deleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInPlayerListCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$isInPlayerList(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTimeCol, rowIndex, ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$addTime(), false);
        String realmGet$lyricUrl = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$lyricUrl();
        if (realmGet$lyricUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.lyricUrlCol, rowIndex, realmGet$lyricUrl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.lyricUrlCol, rowIndex, false);
        }
        String realmGet$songAlbumCover = ((com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)object).realmGet$songAlbumCover();
        if (realmGet$songAlbumCover != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.songAlbumCoverCol, rowIndex, realmGet$songAlbumCover, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.songAlbumCoverCol, rowIndex, false);
        }
      }
    }
  }

  /**
   * Returns an unmanaged LocalMusicInfo holding realmObject's current values, or null if
   * realmObject is null or currentDepth exceeds maxDepth; with maxDepth 0, depth 0 copies and
   * depth 1 returns null. The cache keeps one copy per source, together with the smallest depth at
   * which it was reached.
   */
  public static LocalMusicInfo createDetachedCopy(LocalMusicInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    LocalMusicInfo unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new LocalMusicInfo();
      // Cached before the fields are filled, keyed by the managed source.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (LocalMusicInfo)cachedObject.object;
      }
      // Reached at a smaller depth than before, the same instance is refilled and the new minimum
      // recorded; for example, minDepth 2 reached now at depth 1 becomes 1.
      unmanagedObject = (LocalMusicInfo)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface unmanagedCopy = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)unmanagedObject;
    com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface realmSource = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface)realmObject;
    // These setters belong to the plain LocalMusicInfo copy, not to a proxy, so localId can be set
    // here even though the proxy forbids changing it.
    unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
    unmanagedCopy.realmSet$songId(realmSource.realmGet$songId());
    unmanagedCopy.realmSet$songName(realmSource.realmGet$songName());
    unmanagedCopy.realmSet$nick(realmSource.realmGet$nick());
    unmanagedCopy.realmSet$author(realmSource.realmGet$author());
    unmanagedCopy.realmSet$albumId(realmSource.realmGet$albumId());
    unmanagedCopy.realmSet$albumIndex(realmSource.realmGet$albumIndex());
    unmanagedCopy.realmSet$albumName(realmSource.realmGet$albumName());
    unmanagedCopy.realmSet$artistIdsJson(realmSource.realmGet$artistIdsJson());
    unmanagedCopy.realmSet$artistIndex(realmSource.realmGet$artistIndex());
    unmanagedCopy.realmSet$artistNamesJson(realmSource.realmGet$artistNamesJson());
    unmanagedCopy.realmSet$remoteUri(realmSource.realmGet$remoteUri());
    unmanagedCopy.realmSet$localUri(realmSource.realmGet$localUri());
    unmanagedCopy.realmSet$quality(realmSource.realmGet$quality());
    unmanagedCopy.realmSet$year(realmSource.realmGet$year());
    unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
    unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
    unmanagedCopy.realmSet$isInPlayerList(realmSource.realmGet$isInPlayerList());
    unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
    unmanagedCopy.realmSet$addTime(realmSource.realmGet$addTime());
    unmanagedCopy.realmSet$lyricUrl(realmSource.realmGet$lyricUrl());
    unmanagedCopy.realmSet$songAlbumCover(realmSource.realmGet$songAlbumCover());

    return unmanagedObject;
  }

  /**
   * Writes every field of newObject, localId included, onto the stored object that copyOrUpdate
   * bound realmObject to, and returns that same proxy. All 22 columns are overwritten, nulls
   * included, with no merging with the old values.
   */
  static LocalMusicInfo update(Realm realm, LocalMusicInfoColumnInfo columnInfo, LocalMusicInfo realmObject, LocalMusicInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface realmObjectTarget = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) realmObject;
    com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface realmObjectSource = (com_dratavan_core_player_bean_LocalMusicInfoRealmProxyInterface) newObject;
    Table table = realm.getTable(LocalMusicInfo.class);
    // Uses the same maxColumnIndex and flags as copy, so copy and update build their values the
    // same way.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.addInteger(columnInfo.localIdCol, realmObjectSource.realmGet$localId());
    builder.addString(columnInfo.songIdCol, realmObjectSource.realmGet$songId());
    builder.addString(columnInfo.songNameCol, realmObjectSource.realmGet$songName());
    builder.addString(columnInfo.nickCol, realmObjectSource.realmGet$nick());
    builder.addString(columnInfo.authorCol, realmObjectSource.realmGet$author());
    builder.addString(columnInfo.albumIdCol, realmObjectSource.realmGet$albumId());
    builder.addString(columnInfo.albumIndexCol, realmObjectSource.realmGet$albumIndex());
    builder.addString(columnInfo.albumNameCol, realmObjectSource.realmGet$albumName());
    builder.addString(columnInfo.artistIdsJsonCol, realmObjectSource.realmGet$artistIdsJson());
    builder.addString(columnInfo.artistIndexCol, realmObjectSource.realmGet$artistIndex());
    builder.addString(columnInfo.artistNamesJsonCol, realmObjectSource.realmGet$artistNamesJson());
    builder.addString(columnInfo.remoteUriCol, realmObjectSource.realmGet$remoteUri());
    builder.addString(columnInfo.localUriCol, realmObjectSource.realmGet$localUri());
    builder.addString(columnInfo.qualityCol, realmObjectSource.realmGet$quality());
    builder.addString(columnInfo.yearCol, realmObjectSource.realmGet$year());
    builder.addInteger(columnInfo.durationCol, realmObjectSource.realmGet$duration());
    builder.addBoolean(columnInfo.deletedCol, realmObjectSource.realmGet$deleted());
    builder.addBoolean(columnInfo.isInPlayerListCol, realmObjectSource.realmGet$isInPlayerList());
    builder.addInteger(columnInfo.fileSizeCol, realmObjectSource.realmGet$fileSize());
    builder.addInteger(columnInfo.addTimeCol, realmObjectSource.realmGet$addTime());
    builder.addString(columnInfo.lyricUrlCol, realmObjectSource.realmGet$lyricUrl());
    builder.addString(columnInfo.songAlbumCoverCol, realmObjectSource.realmGet$songAlbumCover());
    // Unlike copy's createNewObject, this writes onto the object already stored under the given
    // key.
    builder.updateExistingObject();
    return realmObject;
  }

  /**
   * Builds a one-line dump such as LocalMusicInfo = proxy[{localId:5},{songId:null},...]. Each
   * string getter is called twice, once for the null test and once for the value.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below would throw on a closed Realm or a deleted object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("LocalMusicInfo = proxy[");
    stringBuilder.append("{localId:");
    stringBuilder.append(realmGet$localId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{songId:");
    stringBuilder.append(realmGet$songId() != null ? realmGet$songId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{songName:");
    stringBuilder.append(realmGet$songName() != null ? realmGet$songName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nick:");
    stringBuilder.append(realmGet$nick() != null ? realmGet$nick() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{author:");
    stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{albumId:");
    stringBuilder.append(realmGet$albumId() != null ? realmGet$albumId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{albumIndex:");
    stringBuilder.append(realmGet$albumIndex() != null ? realmGet$albumIndex() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{albumName:");
    stringBuilder.append(realmGet$albumName() != null ? realmGet$albumName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{artistIdsJson:");
    stringBuilder.append(realmGet$artistIdsJson() != null ? realmGet$artistIdsJson() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{artistIndex:");
    stringBuilder.append(realmGet$artistIndex() != null ? realmGet$artistIndex() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{artistNamesJson:");
    stringBuilder.append(realmGet$artistNamesJson() != null ? realmGet$artistNamesJson() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{remoteUri:");
    stringBuilder.append(realmGet$remoteUri() != null ? realmGet$remoteUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{localUri:");
    stringBuilder.append(realmGet$localUri() != null ? realmGet$localUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{quality:");
    stringBuilder.append(realmGet$quality() != null ? realmGet$quality() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{year:");
    stringBuilder.append(realmGet$year() != null ? realmGet$year() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{duration:");
    stringBuilder.append(realmGet$duration());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{deleted:");
    stringBuilder.append(realmGet$deleted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isInPlayerList:");
    stringBuilder.append(realmGet$isInPlayerList());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fileSize:");
    stringBuilder.append(realmGet$fileSize());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addTime:");
    stringBuilder.append(realmGet$addTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lyricUrl:");
    stringBuilder.append(realmGet$lyricUrl() != null ? realmGet$lyricUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{songAlbumCover:");
    stringBuilder.append(realmGet$songAlbumCover() != null ? realmGet$songAlbumCover() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes this proxy's state so the static helpers can tell which Realm and row a proxy belongs
   * to.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the Realm path, table name and row index, the same three inputs equals compares, so
   * equal proxies hash alike whatever their field values.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // With 17 as the start and 31 as the multiplier, a null path and null table name would give
    // 31*(31*17) = 16337 before the row term, and 506447 plus the folded row index at the end.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits: row 5 gives 5, while row 4294967297 gives
    // (int)(4294967297 ^ 1) = 0, the same as row 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they are the same class and point at the same Realm path, table
   * name and row index; stored field values play no part.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so a plain LocalMusicInfo never equals a proxy, even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) return false;

    io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy aLocalMusicInfo = (io.realm.com_dratavan_core_player_bean_LocalMusicInfoRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aLocalMusicInfo.proxyState.getRealm$realm().getPath();
    // Null-safe comparison: two null paths match, and a null paired with a non-null path does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aLocalMusicInfo.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row index is compared last, once path and table are known to agree.
    if (proxyState.getRow$realm().getIndex() != aLocalMusicInfo.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Returns the object name used by the schema declaration and the column-info lookup; all three
   * strings must stay the same.
   */
  public static String getSimpleClassName() {
    return "LocalMusicInfo";
  }
}
