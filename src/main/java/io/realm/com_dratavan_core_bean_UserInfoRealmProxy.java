/*
 * Maps a UserInfo model onto a 32-property schema entry named "UserInfo", keyed by the integer
 * uid, through a proxy subclass whose getters and setters read and write a database row instead of
 * Java fields. A proxy gets its state from the shared BaseRealm.f context: newProxyInstance and
 * the lookup paths hand that context a realm, a row and column info before constructing the proxy,
 * and realm$injectObjectContext reads it back. Plain UserInfo objects reach the table in three
 * ways: copyOrUpdate updates the row with the same uid or copies into a new row; insert and
 * insertOrUpdate write columns through the native table pointer; and the two JSON readers import
 * from JSON. createDetachedCopy goes the other way, and UserInfoColumnInfo holds the column
 * indices that the accessors, builders and insert methods use.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dratavan.core.bean.UserInfo;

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

/**
 * Extends UserInfo, so a managed object can be handed out wherever a UserInfo is expected, while
 * each realmGet$/realmSet$ override goes to the row behind proxyState rather than to superclass
 * fields. Within this class, new proxies are constructed only in newProxyInstance,
 * createOrUpdateUsingJsonObject and copyOrUpdate, and each of them first passes a row to the
 * BaseRealm.f context.
 */
public class com_dratavan_core_bean_UserInfoRealmProxy extends UserInfo implements RealmObjectProxy, com_dratavan_core_bean_UserInfoRealmProxyInterface {
    /**
     * Built once when the class loads by createExpectedObjectSchemaInfo and returned as the same
     * instance by getExpectedObjectSchemaInfo, so the property list there is this class's single
     * description of the expected table layout.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for this proxy's row, set in realm$injectObjectContext from the shared
     * context. Every getter and setter reads its index from here, so the field is null until
     * injection, and an accessor used before that throws a NullPointerException.
     */
    private UserInfoColumnInfo columnInfo;
    /**
     * Gives access to the BaseRealm through a() and to the Row through b(). It stays null until
     * realm$injectObjectContext runs, and that method uses the null as its sign that injection has
     * not happened yet.
     */
    private ProxyState<UserInfo> proxyState;

    com_dratavan_core_bean_UserInfoRealmProxy() {
        proxyState.f();
    }

    /**
     * Binds this proxy to the state left in the shared BaseRealm.f context. It stores the
     * context's c() value as columnInfo, builds proxyState around this object, and passes it the
     * context values a(), b(), d() and e() in that order. The accessors depend on both fields
     * being set here.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes repeated calls harmless: a second call keeps the first binding instead of
        // rebuilding proxyState from whatever the context holds at that later moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is read rather than passed in, so callers such as newProxyInstance must fill
        // it before the proxy exists. The cast requires the stored object to be a
        // RealmObjectContext.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        // The cast requires the context to carry column info built for the UserInfo table, such as
        // the object returned by createColumnInfo.
        this.columnInfo = (UserInfoColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    /**
     * Getters share one shape: proxyState.a().d() runs before the read, and the value then comes
     * from the Row in proxyState.b() at the index cached in columnInfo. Here the index is the uid
     * column, which the lookup and insert paths use to find rows.
     */
    @Override
    public int realmGet$uid() {
        this.proxyState.a().d();
        // The column is read as a long and narrowed to int, which keeps only the low 32 bits. A
        // stored 4294967297 would come back as 1.
        return (int) this.proxyState.b().getLong(this.columnInfo.uidIndex);
    }

    /**
     * Writes no column in either branch. When proxyState.e() is true it returns at once; otherwise
     * it calls a().d() and then throws. The uid is supplied at row setup instead: copy and update
     * add it to OsObjectBuilder, the insert methods pass it to OsObject.createRowWithPrimaryKey,
     * and createOrUpdateUsingJsonObject passes it to realm.a(...).
     */
    @Override
    public void realmSet$uid(int value) {
        // The primary key may only be set while the object is still under construction.
        if (!this.proxyState.e()) {
            this.proxyState.a().d();
            throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
        }
    }

    /**
     * erbanNo is a required INTEGER column, and the read narrows the stored long to int in the
     * same way as realmGet$uid.
     */
    @Override
    public int realmGet$erbanNo() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.erbanNoIndex);
    }

    /**
     * Setters pick one of two write paths on proxyState.e(). When it is true, the write goes
     * through the row's Table with the row index and a trailing true, but only if c() also holds.
     * When it is false, a().d() runs first and the value is written through the Row itself. Both
     * JSON readers refuse a null erbanNo, so the value here never comes from a JSON null.
     */
    @Override
    public void realmSet$erbanNo(int value) {
        if (this.proxyState.e()) {
            // With e() true and c() false, the value is dropped without any error, so the next get
            // still returns the old value.
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            // The row index is taken from row.getIndex() at call time, so this write targets the
            // same row that realmGet$erbanNo reads.
            row.getTable().a(this.columnInfo.erbanNoIndex, row.getIndex(), value, true);
            return;
        }
        // On this path the int is widened to long for Row.setLong, so a value such as -1 is stored
        // as -1 and read back unchanged.
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.erbanNoIndex, value);
    }

    /**
     * nick is a nullable STRING column. Unlike the int and boolean getters, this one can return
     * null for a row whose nick was never written or was set to null.
     */
    @Override
    public String realmGet$nick() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.nickIndex);
    }

    /**
     * String setters add a null split to the two-path shape. Null goes to a three-argument table
     * call without a value, or to Row.setNull; a non-null value goes to the string write. Null is
     * allowed because the schema entry for nick has its last flag false.
     */
    @Override
    public void realmSet$nick(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            // The check comes before the write, so a null String is sent through the
            // three-argument call and never passed as a value argument.
            if (value == null) {
                row.getTable().a(this.columnInfo.nickIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.nickIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            // The same split on the Row path: for null, setNull is called and the method returns,
            // so setString is reached only with a non-null value.
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.nickIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.nickIndex, value);
        }
    }

    /**
     * A nullable STRING like nick. Both JSON readers accept a null avatar and pass it to the
     * setter as null.
     */
    @Override
    public String realmGet$avatar() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.avatarIndex);
    }

    /**
     * Follows realmSet$nick step by step; only the column index differs. There are eleven string
     * setters with this same body, so a change to one usually needs the same change in the other
     * ten.
     */
    @Override
    public void realmSet$avatar(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.avatarIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.avatarIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.avatarIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.avatarIndex, value);
        }
    }

    /**
     * gender is a required INTEGER read as long and narrowed to int. Both JSON readers throw on a
     * null gender rather than storing a default.
     */
    @Override
    public int realmGet$gender() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.genderIndex);
    }

    /**
     * There is no null branch: an int cannot be null, and the importers throw before reaching here
     * when the JSON gender is null.
     */
    @Override
    public void realmSet$gender(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.genderIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.genderIndex, value);
    }

    /**
     * No range check is made on read or write, so a negative age such as -5 is stored and returned
     * as given.
     */
    @Override
    public int realmGet$age() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.ageIndex);
    }

    /**
     * The int widens to long without loss for both setLong and the table write, so any int
     * round-trips through realmGet$age unchanged.
     */
    @Override
    public void realmSet$age(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.ageIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.ageIndex, value);
    }

    /**
     * The insert methods skip writing a null uniqueCode, while insertOrUpdate writes an explicit
     * null. What this returns after an import therefore depends on which path ran.
     */
    @Override
    public String realmGet$uniqueCode() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.uniqueCodeIndex);
    }

    /**
     * String setter with the null split; realmSet$nick describes how each branch is chosen.
     */
    @Override
    public void realmSet$uniqueCode(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.uniqueCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.uniqueCodeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.uniqueCodeIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.uniqueCodeIndex, value);
        }
    }

    /**
     * Stored as a STRING rather than a date type, so no parsing or format check happens when this
     * column is read or written.
     */
    @Override
    public String realmGet$birth() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.birthIndex);
    }

    /**
     * Any text, an empty string included, is stored as given; only null takes the separate
     * three-argument call or setNull.
     */
    @Override
    public void realmSet$birth(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.birthIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.birthIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.birthIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.birthIndex, value);
        }
    }

    /**
     * A required BOOLEAN read with getBoolean, so no narrowing is involved, unlike the INTEGER
     * getters.
     */
    @Override
    public boolean realmGet$isCouple() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isCoupleIndex);
    }

    /**
     * The boolean form of the two-path setter: Row.setBoolean on one path, and on the other the
     * table write with the boolean and the trailing true.
     */
    @Override
    public void realmSet$isCouple(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isCoupleIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isCoupleIndex, value);
    }

    /**
     * Unlike uid, cpUid is a nullable STRING column, so its values are stored and compared as
     * text, not as numbers.
     */
    @Override
    public String realmGet$cpUid() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.cpUidIndex);
    }

    /**
     * Null split as in realmSet$nick. A numeric id has to be turned into text by the caller before
     * it is passed here.
     */
    @Override
    public void realmSet$cpUid(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.cpUidIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.cpUidIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.cpUidIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.cpUidIndex, value);
        }
    }

    /**
     * An INTEGER column narrowed to int, while roomId below is returned as a full long. In this
     * class the two differ in range only through these casts.
     */
    @Override
    public int realmGet$roomOwnerId() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.roomOwnerIdIndex);
    }

    /**
     * Takes an int, matching the getInt and nextInt reads in the JSON importers, and widens it to
     * long for storage.
     */
    @Override
    public void realmSet$roomOwnerId(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.roomOwnerIdIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.roomOwnerIdIndex, value);
    }

    /**
     * The only getter that returns the stored long without a cast, so values above 2147483647 come
     * back intact.
     */
    @Override
    public long realmGet$roomId() {
        this.proxyState.a().d();
        return this.proxyState.b().getLong(this.columnInfo.roomIdIndex);
    }

    /**
     * Takes a long, matching the JSON paths, which read roomId with getLong and nextLong rather
     * than the int readers.
     */
    @Override
    public void realmSet$roomId(long value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.roomIdIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.roomIdIndex, value);
    }

    /**
     * A required INTEGER narrowed to int. The importers read days with getInt and nextInt, so
     * importing and reading share the int range.
     */
    @Override
    public int realmGet$days() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.daysIndex);
    }

    /**
     * Same two-path int write as realmSet$age, against daysIndex.
     */
    @Override
    public void realmSet$days(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.daysIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.daysIndex, value);
    }

    /**
     * Required INTEGER narrowed to int; a JSON null for accompanyValue makes both importers throw.
     */
    @Override
    public int realmGet$accompanyValue() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.accompanyValueIndex);
    }

    /**
     * The int is widened to long on both write paths; nothing is validated or rescaled.
     */
    @Override
    public void realmSet$accompanyValue(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.accompanyValueIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.accompanyValueIndex, value);
    }

    /**
     * A required BOOLEAN. Both readers refuse a JSON null here rather than mapping it to false.
     */
    @Override
    public boolean realmGet$isTextMode() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isTextModeIndex);
    }

    /**
     * Boolean two-path write; when e() is true and c() is false, the new value is dropped without
     * error.
     */
    @Override
    public void realmSet$isTextMode(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isTextModeIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isTextModeIndex, value);
    }

    /**
     * Same shape as realmGet$isTextMode, but against its own column index.
     */
    @Override
    public boolean realmGet$isOtherTextMode() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isOtherTextModeIndex);
    }

    /**
     * Boolean two-path write against isOtherTextModeIndex.
     */
    @Override
    public void realmSet$isOtherTextMode(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isOtherTextModeIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isOtherTextModeIndex, value);
    }

    /**
     * A nullable STRING; a JSON null is stored as null rather than rejected.
     */
    @Override
    public String realmGet$communityNick() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.communityNickIndex);
    }

    /**
     * String setter with the null split described at realmSet$nick.
     */
    @Override
    public void realmSet$communityNick(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.communityNickIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.communityNickIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.communityNickIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.communityNickIndex, value);
        }
    }

    /**
     * A nullable STRING read from communityAvatarIndex, separate from the avatar column.
     */
    @Override
    public String realmGet$communityAvatar() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.communityAvatarIndex);
    }

    /**
     * String setter with the null split. It writes only this column and leaves avatar untouched.
     */
    @Override
    public void realmSet$communityAvatar(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.communityAvatarIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.communityAvatarIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.communityAvatarIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.communityAvatarIndex, value);
        }
    }

    /**
     * A required BOOLEAN read with getBoolean.
     */
    @Override
    public boolean realmGet$isJoinCommunity() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isJoinCommunityIndex);
    }

    /**
     * Boolean two-path write; the Row path calls a().d() before setBoolean, as every setter here
     * does.
     */
    @Override
    public void realmSet$isJoinCommunity(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isJoinCommunityIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isJoinCommunityIndex, value);
    }

    /**
     * A required BOOLEAN. The insert methods always write it, since booleans have no null to skip.
     */
    @Override
    public boolean realmGet$isBindPhone() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isBindPhoneIndex);
    }

    /**
     * Boolean two-path write against isBindPhoneIndex.
     */
    @Override
    public void realmSet$isBindPhone(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isBindPhoneIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isBindPhoneIndex, value);
    }

    /**
     * A required BOOLEAN read from its own column.
     */
    @Override
    public boolean realmGet$isBindXCZAccount() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isBindXCZAccountIndex);
    }

    /**
     * Boolean two-path write against isBindXCZAccountIndex.
     */
    @Override
    public void realmSet$isBindXCZAccount(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isBindXCZAccountIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isBindXCZAccountIndex, value);
    }

    /**
     * A plain int. Nothing in this class maps it to named values, so any int is stored and
     * returned.
     */
    @Override
    public int realmGet$bindType() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.bindTypeIndex);
    }

    /**
     * Int two-path write; no check limits which bindType values are accepted.
     */
    @Override
    public void realmSet$bindType(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.bindTypeIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.bindTypeIndex, value);
    }

    /**
     * A nullable STRING; insertOrUpdate clears it when the source object holds null.
     */
    @Override
    public String realmGet$account() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.accountIndex);
    }

    /**
     * String setter with the null split.
     */
    @Override
    public void realmSet$account(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.accountIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.accountIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.accountIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.accountIndex, value);
        }
    }

    /**
     * A nullable STRING read from its own column, independent of account.
     */
    @Override
    public String realmGet$accountName() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.accountNameIndex);
    }

    /**
     * String setter with the null split, against accountNameIndex.
     */
    @Override
    public void realmSet$accountName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.accountNameIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.accountNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.accountNameIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.accountNameIndex, value);
        }
    }

    /**
     * Stored as a STRING, so leading zeros and a plus sign are kept exactly as given, which a
     * numeric column would drop.
     */
    @Override
    public String realmGet$phone() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.phoneIndex);
    }

    /**
     * String setter with the null split; the text is not reformatted.
     */
    @Override
    public void realmSet$phone(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.phoneIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.phoneIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.phoneIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.phoneIndex, value);
        }
    }

    /**
     * A required BOOLEAN read with getBoolean.
     */
    @Override
    public boolean realmGet$openDistance() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.openDistanceIndex);
    }

    /**
     * Boolean two-path write against openDistanceIndex.
     */
    @Override
    public void realmSet$openDistance(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.openDistanceIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.openDistanceIndex, value);
    }

    /**
     * A required BOOLEAN read with getBoolean.
     */
    @Override
    public boolean realmGet$openAutoMatch() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.openAutoMatchIndex);
    }

    /**
     * Boolean two-path write against openAutoMatchIndex.
     */
    @Override
    public void realmSet$openAutoMatch(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.openAutoMatchIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.openAutoMatchIndex, value);
    }

    /**
     * A required INTEGER narrowed to int. It is not derived from lovedate; the two columns are
     * written separately.
     */
    @Override
    public int realmGet$lovedays() {
        this.proxyState.a().d();
        return (int) this.proxyState.b().getLong(this.columnInfo.lovedaysIndex);
    }

    /**
     * Int two-path write. Nothing here keeps it consistent with lovedate.
     */
    @Override
    public void realmSet$lovedays(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.lovedaysIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setLong(this.columnInfo.lovedaysIndex, value);
    }

    /**
     * A nullable STRING with no parsing, so any text, or null, comes back as stored.
     */
    @Override
    public String realmGet$lovedate() {
        this.proxyState.a().d();
        return this.proxyState.b().getString(this.columnInfo.lovedateIndex);
    }

    /**
     * String setter with the null split, against lovedateIndex.
     */
    @Override
    public void realmSet$lovedate(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(this.columnInfo.lovedateIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.lovedateIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.a().d();
            if (value == null) {
                this.proxyState.b().setNull(this.columnInfo.lovedateIndex);
                return;
            }
            this.proxyState.b().setString(this.columnInfo.lovedateIndex, value);
        }
    }

    /**
     * A required BOOLEAN read with getBoolean.
     */
    @Override
    public boolean realmGet$isCertified() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isCertifiedIndex);
    }

    /**
     * Boolean two-path write against isCertifiedIndex.
     */
    @Override
    public void realmSet$isCertified(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isCertifiedIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isCertifiedIndex, value);
    }

    /**
     * A required BOOLEAN. The field name is used as it stands in the schema, the JSON keys and the
     * column info, so the spellings must stay identical in all three.
     */
    @Override
    public boolean realmGet$noPriaateChat() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.noPriaateChatIndex);
    }

    /**
     * Boolean two-path write against noPriaateChatIndex.
     */
    @Override
    public void realmSet$noPriaateChat(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.noPriaateChatIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.noPriaateChatIndex, value);
    }

    /**
     * A required BOOLEAN and the last property in the schema order.
     */
    @Override
    public boolean realmGet$isBindPasswd() {
        this.proxyState.a().d();
        return this.proxyState.b().getBoolean(this.columnInfo.isBindPasswdIndex);
    }

    /**
     * Boolean two-path write against isBindPasswdIndex.
     */
    @Override
    public void realmSet$isBindPasswd(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row = this.proxyState.b();
            row.getTable().a(this.columnInfo.isBindPasswdIndex, row.getIndex(), value, true);
            return;
        }
        this.proxyState.a().d();
        this.proxyState.b().setBoolean(this.columnInfo.isBindPasswdIndex, value);
    }

    /**
     * Declares the expected table: the name "UserInfo", then one entry per field, in the same
     * order used by UserInfoColumnInfo and the JSON readers. The 32 given to the builder, and the
     * 32 UserInfoColumnInfo passes to its superclass, both match the 32 entries added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserInfo", 32, 0);
        // uid is the only entry whose first two flags are true, which matches the "Primary key
        // field 'uid'" messages elsewhere in this class.
        builder.a("uid", RealmFieldType.INTEGER, true, true, true);
        builder.a("erbanNo", RealmFieldType.INTEGER, false, false, true);
        // The last flag is false on every STRING entry and true on every INTEGER and BOOLEAN
        // entry. This matches which setters accept null and which JSON fields throw on null.
        builder.a("nick", RealmFieldType.STRING, false, false, false);
        builder.a("avatar", RealmFieldType.STRING, false, false, false);
        builder.a("gender", RealmFieldType.INTEGER, false, false, true);
        builder.a("age", RealmFieldType.INTEGER, false, false, true);
        builder.a("uniqueCode", RealmFieldType.STRING, false, false, false);
        builder.a("birth", RealmFieldType.STRING, false, false, false);
        builder.a("isCouple", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("cpUid", RealmFieldType.STRING, false, false, false);
        builder.a("roomOwnerId", RealmFieldType.INTEGER, false, false, true);
        builder.a("roomId", RealmFieldType.INTEGER, false, false, true);
        builder.a("days", RealmFieldType.INTEGER, false, false, true);
        builder.a("accompanyValue", RealmFieldType.INTEGER, false, false, true);
        builder.a("isTextMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isOtherTextMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("communityNick", RealmFieldType.STRING, false, false, false);
        builder.a("communityAvatar", RealmFieldType.STRING, false, false, false);
        builder.a("isJoinCommunity", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isBindPhone", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isBindXCZAccount", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("bindType", RealmFieldType.INTEGER, false, false, true);
        builder.a("account", RealmFieldType.STRING, false, false, false);
        builder.a("accountName", RealmFieldType.STRING, false, false, false);
        builder.a("phone", RealmFieldType.STRING, false, false, false);
        builder.a("openDistance", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("openAutoMatch", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("lovedays", RealmFieldType.INTEGER, false, false, true);
        builder.a("lovedate", RealmFieldType.STRING, false, false, false);
        builder.a("isCertified", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("noPriaateChat", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isBindPasswd", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    /**
     * Returns the instance built at class load rather than a new one, so all callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the column info for the UserInfo entry of the given schema. This is the type
     * realm$injectObjectContext casts the context's column info to.
     */
    public static UserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserInfoColumnInfo(schemaInfo);
    }

    /**
     * Imports one JSON object. With update true, it first looks for a row whose uid equals the
     * JSON uid and wraps any match in a proxy. Otherwise, or with update false, realm.a(...)
     * supplies a new object keyed by the JSON uid. Every other key present in the JSON is then
     * written through the proxy's setters, and keys missing from the JSON leave their columns as
     * they were. For {"uid":7,"nick":null} matching an existing row, only nick changes.
     */
    public static UserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // An empty list, so no field is excluded when realm.a(...) sets up a new object.
        List<String> excludeFields = Collections.emptyList();
        com_dratavan_core_bean_UserInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.c(UserInfo.class);
            long pkColumnIndex = ((UserInfoColumnInfo) realm.i().c(UserInfo.class)).uidIndex;
            // -1 stands for no row. It stays -1 when the JSON uid is null, so a null key never
            // matches an existing row and falls through to creation.
            long rowIndex = -1;
            if (!json.isNull("uid")) {
                // Looks up by the uid column index taken from the realm's column info, because no
                // proxy exists yet at this point.
                rowIndex = table.a(pkColumnIndex, json.getLong("uid"));
            }
            if (rowIndex != -1) {
                // The context gets the found row before the proxy is constructed, which is the
                // state realm$injectObjectContext reads. f() is in the finally block, so it runs
                // even if construction throws.
                BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
                try {
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(UserInfo.class), false, Collections.emptyList());
                    obj = new com_dratavan_core_bean_UserInfoRealmProxy();
                } finally {
                    objectContext.f();
                }
            }
        }
        if (obj == null) {
            // Reached on insert, or on update when no row matched. A JSON object with no uid key
            // is rejected, while an explicit null uid is passed to realm.a(...) as a null key.
            if (json.has("uid")) {
                if (json.isNull("uid")) {
                    obj = (com_dratavan_core_bean_UserInfoRealmProxy) realm.a(UserInfo.class, null, true, excludeFields);
                } else {
                    obj = (com_dratavan_core_bean_UserInfoRealmProxy) realm.a(UserInfo.class, Integer.valueOf(json.getInt("uid")), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
            }
        }
        // From here the object is managed, so each setter call below goes through the two-path
        // logic in the realmSet$ methods.
        com_dratavan_core_bean_UserInfoRealmProxyInterface x = obj;
        // A non-nullable field throws on JSON null before it is written, but keys handled earlier
        // have already been written. With {"uid":7,"nick":"a","gender":null}, nick is set before
        // gender throws.
        if (json.has("erbanNo")) {
            if (json.isNull("erbanNo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'erbanNo' to null.");
            }
            x.realmSet$erbanNo(json.getInt("erbanNo"));
        }
        // Nullable strings map a JSON null to a null column value instead of throwing; getString
        // is called only for non-null values.
        if (json.has("nick")) {
            if (json.isNull("nick")) {
                x.realmSet$nick(null);
            } else {
                x.realmSet$nick(json.getString("nick"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                x.realmSet$avatar(null);
            } else {
                x.realmSet$avatar(json.getString("avatar"));
            }
        }
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
            }
            x.realmSet$gender(json.getInt("gender"));
        }
        if (json.has("age")) {
            if (json.isNull("age")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'age' to null.");
            }
            x.realmSet$age(json.getInt("age"));
        }
        if (json.has("uniqueCode")) {
            if (json.isNull("uniqueCode")) {
                x.realmSet$uniqueCode(null);
            } else {
                x.realmSet$uniqueCode(json.getString("uniqueCode"));
            }
        }
        if (json.has("birth")) {
            if (json.isNull("birth")) {
                x.realmSet$birth(null);
            } else {
                x.realmSet$birth(json.getString("birth"));
            }
        }
        if (json.has("isCouple")) {
            if (json.isNull("isCouple")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCouple' to null.");
            }
            x.realmSet$isCouple(json.getBoolean("isCouple"));
        }
        if (json.has("cpUid")) {
            if (json.isNull("cpUid")) {
                x.realmSet$cpUid(null);
            } else {
                x.realmSet$cpUid(json.getString("cpUid"));
            }
        }
        if (json.has("roomOwnerId")) {
            if (json.isNull("roomOwnerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomOwnerId' to null.");
            }
            x.realmSet$roomOwnerId(json.getInt("roomOwnerId"));
        }
        // roomId is the one numeric field read with getLong instead of getInt, matching its long
        // setter.
        if (json.has("roomId")) {
            if (json.isNull("roomId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomId' to null.");
            }
            x.realmSet$roomId(json.getLong("roomId"));
        }
        if (json.has("days")) {
            if (json.isNull("days")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'days' to null.");
            }
            x.realmSet$days(json.getInt("days"));
        }
        if (json.has("accompanyValue")) {
            if (json.isNull("accompanyValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'accompanyValue' to null.");
            }
            x.realmSet$accompanyValue(json.getInt("accompanyValue"));
        }
        if (json.has("isTextMode")) {
            if (json.isNull("isTextMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTextMode' to null.");
            }
            x.realmSet$isTextMode(json.getBoolean("isTextMode"));
        }
        if (json.has("isOtherTextMode")) {
            if (json.isNull("isOtherTextMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isOtherTextMode' to null.");
            }
            x.realmSet$isOtherTextMode(json.getBoolean("isOtherTextMode"));
        }
        if (json.has("communityNick")) {
            if (json.isNull("communityNick")) {
                x.realmSet$communityNick(null);
            } else {
                x.realmSet$communityNick(json.getString("communityNick"));
            }
        }
        if (json.has("communityAvatar")) {
            if (json.isNull("communityAvatar")) {
                x.realmSet$communityAvatar(null);
            } else {
                x.realmSet$communityAvatar(json.getString("communityAvatar"));
            }
        }
        if (json.has("isJoinCommunity")) {
            if (json.isNull("isJoinCommunity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isJoinCommunity' to null.");
            }
            x.realmSet$isJoinCommunity(json.getBoolean("isJoinCommunity"));
        }
        if (json.has("isBindPhone")) {
            if (json.isNull("isBindPhone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBindPhone' to null.");
            }
            x.realmSet$isBindPhone(json.getBoolean("isBindPhone"));
        }
        if (json.has("isBindXCZAccount")) {
            if (json.isNull("isBindXCZAccount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBindXCZAccount' to null.");
            }
            x.realmSet$isBindXCZAccount(json.getBoolean("isBindXCZAccount"));
        }
        if (json.has("bindType")) {
            if (json.isNull("bindType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bindType' to null.");
            }
            x.realmSet$bindType(json.getInt("bindType"));
        }
        if (json.has("account")) {
            if (json.isNull("account")) {
                x.realmSet$account(null);
            } else {
                x.realmSet$account(json.getString("account"));
            }
        }
        if (json.has("accountName")) {
            if (json.isNull("accountName")) {
                x.realmSet$accountName(null);
            } else {
                x.realmSet$accountName(json.getString("accountName"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                x.realmSet$phone(null);
            } else {
                x.realmSet$phone(json.getString("phone"));
            }
        }
        if (json.has("openDistance")) {
            if (json.isNull("openDistance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'openDistance' to null.");
            }
            x.realmSet$openDistance(json.getBoolean("openDistance"));
        }
        if (json.has("openAutoMatch")) {
            if (json.isNull("openAutoMatch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'openAutoMatch' to null.");
            }
            x.realmSet$openAutoMatch(json.getBoolean("openAutoMatch"));
        }
        if (json.has("lovedays")) {
            if (json.isNull("lovedays")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lovedays' to null.");
            }
            x.realmSet$lovedays(json.getInt("lovedays"));
        }
        if (json.has("lovedate")) {
            if (json.isNull("lovedate")) {
                x.realmSet$lovedate(null);
            } else {
                x.realmSet$lovedate(json.getString("lovedate"));
            }
        }
        if (json.has("isCertified")) {
            if (json.isNull("isCertified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCertified' to null.");
            }
            x.realmSet$isCertified(json.getBoolean("isCertified"));
        }
        if (json.has("noPriaateChat")) {
            if (json.isNull("noPriaateChat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noPriaateChat' to null.");
            }
            x.realmSet$noPriaateChat(json.getBoolean("noPriaateChat"));
        }
        if (json.has("isBindPasswd")) {
            if (json.isNull("isBindPasswd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBindPasswd' to null.");
            }
            x.realmSet$isBindPasswd(json.getBoolean("isBindPasswd"));
        }
        // Returns either the proxy around the existing row or the new object from realm.a(...).
        return obj;
    }

    /**
     * Streams one JSON object into a plain UserInfo and hands it to realm.a(obj) at the end.
     * Unlike the JSONObject path, it takes no update flag and does no row lookup itself. Keys are
     * handled in stream order, and a key that appears twice is set twice, so the later value wins.
     */
    @TargetApi(11)
    public static UserInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Set only when a uid value is read. The check after the loop needs this flag because a
        // plain UserInfo cannot tell a missing uid from a uid of 0.
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance: the setters below act on this object, not on a row, and nothing
        // reaches realm.a until the whole object has been read.
        UserInfo obj = new UserInfo();
        com_dratavan_core_bean_UserInfoRealmProxyInterface x = (com_dratavan_core_bean_UserInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uid")) {
                // skipValue consumes the null before the throw. A null uid is rejected here,
                // whereas the JSONObject path passes a null uid on.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
                }
                // nextInt throws NumberFormatException for a number that cannot be represented as
                // an int, such as 3000000000.
                x.realmSet$uid(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("erbanNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'erbanNo' to null.");
                }
                x.realmSet$erbanNo(reader.nextInt());
            } else if (name.equals("nick")) {
                // For nullable strings a null token is consumed with skipValue and null is stored.
                // nextString also accepts a number token and returns its text, so 5 is stored as
                // "5".
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$nick(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$nick(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$avatar(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$avatar(null);
                }
            } else if (name.equals("gender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
                }
                x.realmSet$gender(reader.nextInt());
            } else if (name.equals("age")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'age' to null.");
                }
                x.realmSet$age(reader.nextInt());
            } else if (name.equals("uniqueCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$uniqueCode(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$uniqueCode(null);
                }
            } else if (name.equals("birth")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$birth(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$birth(null);
                }
            } else if (name.equals("isCouple")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCouple' to null.");
                }
                x.realmSet$isCouple(reader.nextBoolean());
            } else if (name.equals("cpUid")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$cpUid(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$cpUid(null);
                }
            } else if (name.equals("roomOwnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'roomOwnerId' to null.");
                }
                x.realmSet$roomOwnerId(reader.nextInt());
            } else if (name.equals("roomId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'roomId' to null.");
                }
                // roomId is read with nextLong, matching its long column; the other numeric fields
                // use nextInt.
                x.realmSet$roomId(reader.nextLong());
            } else if (name.equals("days")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'days' to null.");
                }
                x.realmSet$days(reader.nextInt());
            } else if (name.equals("accompanyValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'accompanyValue' to null.");
                }
                x.realmSet$accompanyValue(reader.nextInt());
            } else if (name.equals("isTextMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTextMode' to null.");
                }
                x.realmSet$isTextMode(reader.nextBoolean());
            } else if (name.equals("isOtherTextMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isOtherTextMode' to null.");
                }
                x.realmSet$isOtherTextMode(reader.nextBoolean());
            } else if (name.equals("communityNick")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$communityNick(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$communityNick(null);
                }
            } else if (name.equals("communityAvatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$communityAvatar(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$communityAvatar(null);
                }
            } else if (name.equals("isJoinCommunity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isJoinCommunity' to null.");
                }
                x.realmSet$isJoinCommunity(reader.nextBoolean());
            } else if (name.equals("isBindPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isBindPhone' to null.");
                }
                x.realmSet$isBindPhone(reader.nextBoolean());
            } else if (name.equals("isBindXCZAccount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isBindXCZAccount' to null.");
                }
                x.realmSet$isBindXCZAccount(reader.nextBoolean());
            } else if (name.equals("bindType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bindType' to null.");
                }
                x.realmSet$bindType(reader.nextInt());
            } else if (name.equals("account")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$account(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$account(null);
                }
            } else if (name.equals("accountName")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$accountName(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$accountName(null);
                }
            } else if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$phone(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$phone(null);
                }
            } else if (name.equals("openDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'openDistance' to null.");
                }
                x.realmSet$openDistance(reader.nextBoolean());
            } else if (name.equals("openAutoMatch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'openAutoMatch' to null.");
                }
                x.realmSet$openAutoMatch(reader.nextBoolean());
            } else if (name.equals("lovedays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lovedays' to null.");
                }
                x.realmSet$lovedays(reader.nextInt());
            } else if (name.equals("lovedate")) {
                if (reader.peek() != JsonToken.NULL) {
                    x.realmSet$lovedate(reader.nextString());
                } else {
                    reader.skipValue();
                    x.realmSet$lovedate(null);
                }
            } else if (name.equals("isCertified")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCertified' to null.");
                }
                x.realmSet$isCertified(reader.nextBoolean());
            } else if (name.equals("noPriaateChat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noPriaateChat' to null.");
                }
                x.realmSet$noPriaateChat(reader.nextBoolean());
            } else if (!name.equals("isBindPasswd")) {
                reader.skipValue();
            } else if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBindPasswd' to null.");
            } else {
                x.realmSet$isBindPasswd(reader.nextBoolean());
            }
        }
        // The loop runs until hasNext is false, so the reader sits at the end of this object when
        // endObject is called.
        reader.endObject();
        // A stream without uid is rejected only after the whole object has been consumed.
        if (jsonHasPrimaryKey) {
            return realm.a(obj);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }

    /**
     * Wraps an existing row in a new proxy. The context receives the realm, the row and the
     * UserInfo column info, the proxy is constructed while the context holds them, and f() is then
     * called on the context. copy uses this for the row that builder.b() returns.
     */
    private static com_dratavan_core_bean_UserInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        objectContext.a(realm, row, realm.i().c(UserInfo.class), false, Collections.emptyList());
        com_dratavan_core_bean_UserInfoRealmProxy obj = new com_dratavan_core_bean_UserInfoRealmProxy();
        objectContext.f();
        return obj;
    }

    /**
     * Makes any UserInfo managed by realm. A proxy already in this realm is returned as it is, and
     * an object already handled in this pass comes from the cache. Otherwise, with update true and
     * an existing row holding the same uid, update overwrites that row; in every other case copy
     * creates a new row. For example, update true with uid 42 absent from the table clears
     * canUpdate, so copy runs.
     */
    public static UserInfo copyOrUpdate(Realm realm, UserInfoColumnInfo columnInfo, UserInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Only objects bound to a realm take this check; a plain UserInfo goes straight to the
            // cache lookup.
            if (realmObjectProxy.realmGet$proxyState().a() != null) {
                BaseRealm realm2 = realmObjectProxy.realmGet$proxyState().a();
                // The c fields of the two realms are compared by reference, and a mismatch is
                // refused with the exception below. When they match and the e() strings are equal,
                // the object already belongs to this realm and needs no copy.
                if (realm2.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (realm2.e().equals(realm.e())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        // The cache maps each source object to the proxy made for it during this call tree, so an
        // object reached twice is copied only once.
        RealmObjectProxy realmObjectProxy2 = cache.get(object);
        if (realmObjectProxy2 != null) {
            return (UserInfo) realmObjectProxy2;
        }
        com_dratavan_core_bean_UserInfoRealmProxy obj = null;
        // Only update when an object with the same primary key already exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(UserInfo.class);
            long pkColumnIndex = columnInfo.uidIndex;
            // The lookup uses the uid read from the source object and the columnInfo passed in by
            // the caller.
            long rowIndex = table.a(pkColumnIndex, ((com_dratavan_core_bean_UserInfoRealmProxyInterface) object).realmGet$uid());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.e(rowIndex), columnInfo, false, Collections.emptyList());
                    obj = new com_dratavan_core_bean_UserInfoRealmProxy();
                    // The proxy is cached before update runs, so the source object already maps to
                    // the existing row's proxy during the update.
                    cache.put(object, obj);
                } finally {
                    objectContext.f();
                }
            }
        }
        // copy receives the caller's original update flag even when canUpdate was cleared because
        // no row matched.
        return canUpdate ? update(realm, columnInfo, obj, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject through OsObjectBuilder, wraps the row from
     * builder.b() in a proxy via newProxyInstance, and caches the proxy under newObject. A cache
     * hit returns the earlier proxy without building anything, so one source object yields at most
     * one row per pass.
     */
    public static UserInfo copy(Realm realm, UserInfoColumnInfo columnInfo, UserInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (UserInfo) realmObjectProxy;
        }
        com_dratavan_core_bean_UserInfoRealmProxyInterface realmSource = (com_dratavan_core_bean_UserInfoRealmProxyInterface) newObject;
        Table table = realm.c(UserInfo.class);
        // maxColumnIndex comes from the schema in UserInfoColumnInfo, which ties the builder to
        // the same column layout as the indices added below.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // uid is added like any other column. Primitives are boxed (Integer, with Long for roomId,
        // and Boolean), while strings go in as they are, nulls included.
        builder.a(columnInfo.uidIndex, Integer.valueOf(realmSource.realmGet$uid()));
        builder.a(columnInfo.erbanNoIndex, Integer.valueOf(realmSource.realmGet$erbanNo()));
        builder.a(columnInfo.nickIndex, realmSource.realmGet$nick());
        builder.a(columnInfo.avatarIndex, realmSource.realmGet$avatar());
        builder.a(columnInfo.genderIndex, Integer.valueOf(realmSource.realmGet$gender()));
        builder.a(columnInfo.ageIndex, Integer.valueOf(realmSource.realmGet$age()));
        builder.a(columnInfo.uniqueCodeIndex, realmSource.realmGet$uniqueCode());
        builder.a(columnInfo.birthIndex, realmSource.realmGet$birth());
        builder.a(columnInfo.isCoupleIndex, Boolean.valueOf(realmSource.realmGet$isCouple()));
        builder.a(columnInfo.cpUidIndex, realmSource.realmGet$cpUid());
        builder.a(columnInfo.roomOwnerIdIndex, Integer.valueOf(realmSource.realmGet$roomOwnerId()));
        builder.a(columnInfo.roomIdIndex, Long.valueOf(realmSource.realmGet$roomId()));
        builder.a(columnInfo.daysIndex, Integer.valueOf(realmSource.realmGet$days()));
        builder.a(columnInfo.accompanyValueIndex, Integer.valueOf(realmSource.realmGet$accompanyValue()));
        builder.a(columnInfo.isTextModeIndex, Boolean.valueOf(realmSource.realmGet$isTextMode()));
        builder.a(columnInfo.isOtherTextModeIndex, Boolean.valueOf(realmSource.realmGet$isOtherTextMode()));
        builder.a(columnInfo.communityNickIndex, realmSource.realmGet$communityNick());
        builder.a(columnInfo.communityAvatarIndex, realmSource.realmGet$communityAvatar());
        builder.a(columnInfo.isJoinCommunityIndex, Boolean.valueOf(realmSource.realmGet$isJoinCommunity()));
        builder.a(columnInfo.isBindPhoneIndex, Boolean.valueOf(realmSource.realmGet$isBindPhone()));
        builder.a(columnInfo.isBindXCZAccountIndex, Boolean.valueOf(realmSource.realmGet$isBindXCZAccount()));
        builder.a(columnInfo.bindTypeIndex, Integer.valueOf(realmSource.realmGet$bindType()));
        builder.a(columnInfo.accountIndex, realmSource.realmGet$account());
        builder.a(columnInfo.accountNameIndex, realmSource.realmGet$accountName());
        builder.a(columnInfo.phoneIndex, realmSource.realmGet$phone());
        builder.a(columnInfo.openDistanceIndex, Boolean.valueOf(realmSource.realmGet$openDistance()));
        builder.a(columnInfo.openAutoMatchIndex, Boolean.valueOf(realmSource.realmGet$openAutoMatch()));
        builder.a(columnInfo.lovedaysIndex, Integer.valueOf(realmSource.realmGet$lovedays()));
        builder.a(columnInfo.lovedateIndex, realmSource.realmGet$lovedate());
        builder.a(columnInfo.isCertifiedIndex, Boolean.valueOf(realmSource.realmGet$isCertified()));
        builder.a(columnInfo.noPriaateChatIndex, Boolean.valueOf(realmSource.realmGet$noPriaateChat()));
        builder.a(columnInfo.isBindPasswdIndex, Boolean.valueOf(realmSource.realmGet$isBindPasswd()));
        com_dratavan_core_bean_UserInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.b());
        // Cached only after the row exists, keyed by the source object.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object through the native table pointer and returns its row index. An object
     * already managed by this realm is not written, and its current row index is returned.
     * Otherwise the row is found by uid or created with that uid, recorded in the cache, and
     * filled column by column. Null strings are skipped, so those columns keep whatever the row
     * held before.
     */
    public static long insert(Realm realm, UserInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Matching is done on the e() strings of the two realms. A proxy from another realm
            // falls through and is written to a found or new row.
            if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().e().equals(realm.e())) {
                return realmObjectProxy.realmGet$proxyState().b().getIndex();
            }
        }
        Table table = realm.c(UserInfo.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.i().c(UserInfo.class);
        long pkColumnIndex = columnInfo.uidIndex;
        com_dratavan_core_bean_UserInfoRealmProxyInterface uidValue = (com_dratavan_core_bean_UserInfoRealmProxyInterface) object;
        Integer primaryKeyValue = uidValue.realmGet$uid();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, uidValue.realmGet$uid());
        }
        if (rowIndex == -1) {
            // The row is created with the uid already set, so the column writes that follow never
            // touch the key column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, uidValue.realmGet$uid());
        } else {
            Table.a(primaryKeyValue);
        }
        // Recorded before the column writes, so the cache holds the index even if a later write
        // throws.
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.erbanNoIndex, rowIndex, uidValue.realmGet$erbanNo(), false);
        // A null string is not written, so on a found row the previous value stays. This is where
        // insert differs from insertOrUpdate.
        String nickValue = uidValue.realmGet$nick();
        if (nickValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, nickValue, false);
        }
        String avatarValue = uidValue.realmGet$avatar();
        if (avatarValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, uidValue.realmGet$gender(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ageIndex, rowIndex, uidValue.realmGet$age(), false);
        String uniqueCodeValue = uidValue.realmGet$uniqueCode();
        if (uniqueCodeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uniqueCodeIndex, rowIndex, uniqueCodeValue, false);
        }
        String birthValue = uidValue.realmGet$birth();
        if (birthValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthIndex, rowIndex, birthValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCoupleIndex, rowIndex, uidValue.realmGet$isCouple(), false);
        String cpUidValue = uidValue.realmGet$cpUid();
        if (cpUidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cpUidIndex, rowIndex, cpUidValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.roomOwnerIdIndex, rowIndex, uidValue.realmGet$roomOwnerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roomIdIndex, rowIndex, uidValue.realmGet$roomId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.daysIndex, rowIndex, uidValue.realmGet$days(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accompanyValueIndex, rowIndex, uidValue.realmGet$accompanyValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTextModeIndex, rowIndex, uidValue.realmGet$isTextMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOtherTextModeIndex, rowIndex, uidValue.realmGet$isOtherTextMode(), false);
        String communityNickValue = uidValue.realmGet$communityNick();
        if (communityNickValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityNickIndex, rowIndex, communityNickValue, false);
        }
        String communityAvatarValue = uidValue.realmGet$communityAvatar();
        if (communityAvatarValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityAvatarIndex, rowIndex, communityAvatarValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isJoinCommunityIndex, rowIndex, uidValue.realmGet$isJoinCommunity(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPhoneIndex, rowIndex, uidValue.realmGet$isBindPhone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindXCZAccountIndex, rowIndex, uidValue.realmGet$isBindXCZAccount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bindTypeIndex, rowIndex, uidValue.realmGet$bindType(), false);
        String accountValue = uidValue.realmGet$account();
        if (accountValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, accountValue, false);
        }
        String accountNameValue = uidValue.realmGet$accountName();
        if (accountNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, accountNameValue, false);
        }
        String phoneValue = uidValue.realmGet$phone();
        if (phoneValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phoneValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.openDistanceIndex, rowIndex, uidValue.realmGet$openDistance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.openAutoMatchIndex, rowIndex, uidValue.realmGet$openAutoMatch(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lovedaysIndex, rowIndex, uidValue.realmGet$lovedays(), false);
        String lovedateValue = uidValue.realmGet$lovedate();
        if (lovedateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lovedateIndex, rowIndex, lovedateValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCertifiedIndex, rowIndex, uidValue.realmGet$isCertified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.noPriaateChatIndex, rowIndex, uidValue.realmGet$noPriaateChat(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPasswdIndex, rowIndex, uidValue.realmGet$isBindPasswd(), false);
        // The same index that was put in the cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer, column info and key index are resolved once
     * before the loop. Objects already in the cache are skipped, so a repeated object is written
     * once. Objects already managed by this realm are only mapped to their row index, and every
     * other object is written as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        com_dratavan_core_bean_UserInfoRealmProxyInterface uidValue;
        Table table = realm.c(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.i().c(UserInfo.class);
        long pkColumnIndex = columnInfo.uidIndex;
        while (objects.hasNext()) {
            UserInfo object = (UserInfo) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().e().equals(realm.e())) {
                        // Mapped without any write, and continue moves to the next object.
                        cache.put(object, Long.valueOf(realmObjectProxy.realmGet$proxyState().b().getIndex()));
                        continue;
                    }
                }
                uidValue = (com_dratavan_core_bean_UserInfoRealmProxyInterface) object;
                Integer primaryKeyValue = uidValue.realmGet$uid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, uidValue.realmGet$uid());
                } else {
                    rowIndex = -1;
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, uidValue.realmGet$uid());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                Table.nativeSetLong(tableNativePtr, columnInfo.erbanNoIndex, rowIndex, uidValue.realmGet$erbanNo(), false);
                String nickValue = uidValue.realmGet$nick();
                if (nickValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, nickValue, false);
                }
                String avatarValue = uidValue.realmGet$avatar();
                if (avatarValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, uidValue.realmGet$gender(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ageIndex, rowIndex, uidValue.realmGet$age(), false);
                String uniqueCodeValue = uidValue.realmGet$uniqueCode();
                if (uniqueCodeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uniqueCodeIndex, rowIndex, uniqueCodeValue, false);
                }
                String birthValue = uidValue.realmGet$birth();
                if (birthValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthIndex, rowIndex, birthValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCoupleIndex, rowIndex, uidValue.realmGet$isCouple(), false);
                String cpUidValue = uidValue.realmGet$cpUid();
                if (cpUidValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cpUidIndex, rowIndex, cpUidValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.roomOwnerIdIndex, rowIndex, uidValue.realmGet$roomOwnerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.roomIdIndex, rowIndex, uidValue.realmGet$roomId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.daysIndex, rowIndex, uidValue.realmGet$days(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accompanyValueIndex, rowIndex, uidValue.realmGet$accompanyValue(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTextModeIndex, rowIndex, uidValue.realmGet$isTextMode(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOtherTextModeIndex, rowIndex, uidValue.realmGet$isOtherTextMode(), false);
                String communityNickValue = uidValue.realmGet$communityNick();
                if (communityNickValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityNickIndex, rowIndex, communityNickValue, false);
                }
                String communityAvatarValue = uidValue.realmGet$communityAvatar();
                if (communityAvatarValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityAvatarIndex, rowIndex, communityAvatarValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isJoinCommunityIndex, rowIndex, uidValue.realmGet$isJoinCommunity(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPhoneIndex, rowIndex, uidValue.realmGet$isBindPhone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindXCZAccountIndex, rowIndex, uidValue.realmGet$isBindXCZAccount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.bindTypeIndex, rowIndex, uidValue.realmGet$bindType(), false);
                String accountValue = uidValue.realmGet$account();
                if (accountValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, accountValue, false);
                }
                String accountNameValue = uidValue.realmGet$accountName();
                if (accountNameValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, accountNameValue, false);
                }
                String phoneValue = uidValue.realmGet$phone();
                if (phoneValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phoneValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.openDistanceIndex, rowIndex, uidValue.realmGet$openDistance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.openAutoMatchIndex, rowIndex, uidValue.realmGet$openAutoMatch(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lovedaysIndex, rowIndex, uidValue.realmGet$lovedays(), false);
                String lovedateValue = uidValue.realmGet$lovedate();
                if (lovedateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lovedateIndex, rowIndex, lovedateValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCertifiedIndex, rowIndex, uidValue.realmGet$isCertified(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.noPriaateChatIndex, rowIndex, uidValue.realmGet$noPriaateChat(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPasswdIndex, rowIndex, uidValue.realmGet$isBindPasswd(), false);
            }
        }
    }

    /**
     * Like insert, but a found row is overwritten: every non-key column is written, and null
     * strings are written as null through nativeSetNull instead of being skipped. For a stored row
     * with nick "a" and an object whose nick is null, insert leaves "a" while this method stores
     * null.
     */
    public static long insertOrUpdate(Realm realm, UserInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().e().equals(realm.e())) {
                return realmObjectProxy.realmGet$proxyState().b().getIndex();
            }
        }
        Table table = realm.c(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.i().c(UserInfo.class);
        long pkColumnIndex = columnInfo.uidIndex;
        com_dratavan_core_bean_UserInfoRealmProxyInterface uidValue = (com_dratavan_core_bean_UserInfoRealmProxyInterface) object;
        long rowIndex = -1;
        if (Integer.valueOf(uidValue.realmGet$uid()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, uidValue.realmGet$uid());
        }
        // A found row is reused without further key handling and is then overwritten column by
        // column below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, uidValue.realmGet$uid());
        }
        cache.put(object, Long.valueOf(rowIndex));
        Table.nativeSetLong(tableNativePtr, columnInfo.erbanNoIndex, rowIndex, uidValue.realmGet$erbanNo(), false);
        String nickValue = uidValue.realmGet$nick();
        if (nickValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, nickValue, false);
        } else {
            // The explicit null write is what lets this path clear a string that the source object
            // holds as null.
            Table.nativeSetNull(tableNativePtr, columnInfo.nickIndex, rowIndex, false);
        }
        String avatarValue = uidValue.realmGet$avatar();
        if (avatarValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, uidValue.realmGet$gender(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ageIndex, rowIndex, uidValue.realmGet$age(), false);
        String uniqueCodeValue = uidValue.realmGet$uniqueCode();
        if (uniqueCodeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uniqueCodeIndex, rowIndex, uniqueCodeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uniqueCodeIndex, rowIndex, false);
        }
        String birthValue = uidValue.realmGet$birth();
        if (birthValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthIndex, rowIndex, birthValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.birthIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCoupleIndex, rowIndex, uidValue.realmGet$isCouple(), false);
        String cpUidValue = uidValue.realmGet$cpUid();
        if (cpUidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cpUidIndex, rowIndex, cpUidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cpUidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.roomOwnerIdIndex, rowIndex, uidValue.realmGet$roomOwnerId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roomIdIndex, rowIndex, uidValue.realmGet$roomId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.daysIndex, rowIndex, uidValue.realmGet$days(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.accompanyValueIndex, rowIndex, uidValue.realmGet$accompanyValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTextModeIndex, rowIndex, uidValue.realmGet$isTextMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isOtherTextModeIndex, rowIndex, uidValue.realmGet$isOtherTextMode(), false);
        String communityNickValue = uidValue.realmGet$communityNick();
        if (communityNickValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityNickIndex, rowIndex, communityNickValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.communityNickIndex, rowIndex, false);
        }
        String communityAvatarValue = uidValue.realmGet$communityAvatar();
        if (communityAvatarValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityAvatarIndex, rowIndex, communityAvatarValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.communityAvatarIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isJoinCommunityIndex, rowIndex, uidValue.realmGet$isJoinCommunity(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPhoneIndex, rowIndex, uidValue.realmGet$isBindPhone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindXCZAccountIndex, rowIndex, uidValue.realmGet$isBindXCZAccount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bindTypeIndex, rowIndex, uidValue.realmGet$bindType(), false);
        String accountValue = uidValue.realmGet$account();
        if (accountValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, accountValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountIndex, rowIndex, false);
        }
        String accountNameValue = uidValue.realmGet$accountName();
        if (accountNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, accountNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountNameIndex, rowIndex, false);
        }
        String phoneValue = uidValue.realmGet$phone();
        if (phoneValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phoneValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.openDistanceIndex, rowIndex, uidValue.realmGet$openDistance(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.openAutoMatchIndex, rowIndex, uidValue.realmGet$openAutoMatch(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lovedaysIndex, rowIndex, uidValue.realmGet$lovedays(), false);
        String lovedateValue = uidValue.realmGet$lovedate();
        if (lovedateValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lovedateIndex, rowIndex, lovedateValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lovedateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCertifiedIndex, rowIndex, uidValue.realmGet$isCertified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.noPriaateChatIndex, rowIndex, uidValue.realmGet$noPriaateChat(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPasswdIndex, rowIndex, uidValue.realmGet$isBindPasswd(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same once-per-call setup and cache rules as the batch
     * insert. Each object's row is found or created, then overwritten, with nulls written
     * explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        com_dratavan_core_bean_UserInfoRealmProxyInterface uidValue;
        Table table = realm.c(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.i().c(UserInfo.class);
        long pkColumnIndex = columnInfo.uidIndex;
        while (objects.hasNext()) {
            UserInfo object = (UserInfo) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().e().equals(realm.e())) {
                        cache.put(object, Long.valueOf(realmObjectProxy.realmGet$proxyState().b().getIndex()));
                        continue;
                    }
                }
                uidValue = (com_dratavan_core_bean_UserInfoRealmProxyInterface) object;
                if (Integer.valueOf(uidValue.realmGet$uid()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, uidValue.realmGet$uid());
                } else {
                    rowIndex = -1;
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, uidValue.realmGet$uid());
                }
                // Cached before the writes, so a repeat of the same object later in the iterator
                // hits the containsKey check and is skipped.
                cache.put(object, Long.valueOf(rowIndex));
                Table.nativeSetLong(tableNativePtr, columnInfo.erbanNoIndex, rowIndex, uidValue.realmGet$erbanNo(), false);
                String nickValue = uidValue.realmGet$nick();
                if (nickValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, nickValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nickIndex, rowIndex, false);
                }
                String avatarValue = uidValue.realmGet$avatar();
                if (avatarValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, uidValue.realmGet$gender(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ageIndex, rowIndex, uidValue.realmGet$age(), false);
                String uniqueCodeValue = uidValue.realmGet$uniqueCode();
                if (uniqueCodeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uniqueCodeIndex, rowIndex, uniqueCodeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uniqueCodeIndex, rowIndex, false);
                }
                String birthValue = uidValue.realmGet$birth();
                if (birthValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthIndex, rowIndex, birthValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.birthIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCoupleIndex, rowIndex, uidValue.realmGet$isCouple(), false);
                String cpUidValue = uidValue.realmGet$cpUid();
                if (cpUidValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cpUidIndex, rowIndex, cpUidValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cpUidIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.roomOwnerIdIndex, rowIndex, uidValue.realmGet$roomOwnerId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.roomIdIndex, rowIndex, uidValue.realmGet$roomId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.daysIndex, rowIndex, uidValue.realmGet$days(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.accompanyValueIndex, rowIndex, uidValue.realmGet$accompanyValue(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTextModeIndex, rowIndex, uidValue.realmGet$isTextMode(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isOtherTextModeIndex, rowIndex, uidValue.realmGet$isOtherTextMode(), false);
                String communityNickValue = uidValue.realmGet$communityNick();
                if (communityNickValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityNickIndex, rowIndex, communityNickValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.communityNickIndex, rowIndex, false);
                }
                String communityAvatarValue = uidValue.realmGet$communityAvatar();
                if (communityAvatarValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityAvatarIndex, rowIndex, communityAvatarValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.communityAvatarIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isJoinCommunityIndex, rowIndex, uidValue.realmGet$isJoinCommunity(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPhoneIndex, rowIndex, uidValue.realmGet$isBindPhone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindXCZAccountIndex, rowIndex, uidValue.realmGet$isBindXCZAccount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.bindTypeIndex, rowIndex, uidValue.realmGet$bindType(), false);
                String accountValue = uidValue.realmGet$account();
                if (accountValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountIndex, rowIndex, accountValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountIndex, rowIndex, false);
                }
                String accountNameValue = uidValue.realmGet$accountName();
                if (accountNameValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, accountNameValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountNameIndex, rowIndex, false);
                }
                String phoneValue = uidValue.realmGet$phone();
                if (phoneValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, phoneValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.openDistanceIndex, rowIndex, uidValue.realmGet$openDistance(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.openAutoMatchIndex, rowIndex, uidValue.realmGet$openAutoMatch(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lovedaysIndex, rowIndex, uidValue.realmGet$lovedays(), false);
                String lovedateValue = uidValue.realmGet$lovedate();
                if (lovedateValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lovedateIndex, rowIndex, lovedateValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lovedateIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCertifiedIndex, rowIndex, uidValue.realmGet$isCertified(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.noPriaateChatIndex, rowIndex, uidValue.realmGet$noPriaateChat(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindPasswdIndex, rowIndex, uidValue.realmGet$isBindPasswd(), false);
            }
        }
    }

    /**
     * Copies a managed object into a plain UserInfo, limited by depth. currentDepth above
     * maxDepth, or a null object, gives null; for example, currentDepth 1 with maxDepth 0 returns
     * null. Every field is copied from the source getters into the plain object's setters.
     */
    public static UserInfo createDetachedCopy(UserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        UserInfo unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache entry pairs a depth with the plain copy. A revisit at a depth not below the
        // stored one reuses the copy unchanged.
        RealmObjectProxy.CacheData<RealmModel> cachedObjectContext = cache.get(realmObject);
        if (cachedObjectContext == null) {
            unmanagedObject = new UserInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObjectContext.a) {
            return (UserInfo) cachedObjectContext.b;
        } else {
            // Reached at a shallower depth: the same plain object is refilled and its stored depth
            // lowered, so later visits compare against the new depth.
            unmanagedObject = (UserInfo) cachedObjectContext.b;
            cachedObjectContext.a = currentDepth;
        }
        com_dratavan_core_bean_UserInfoRealmProxyInterface unmanagedCopy = (com_dratavan_core_bean_UserInfoRealmProxyInterface) unmanagedObject;
        com_dratavan_core_bean_UserInfoRealmProxyInterface realmSource = (com_dratavan_core_bean_UserInfoRealmProxyInterface) realmObject;
        // uid is copied like any other field because the target is a plain UserInfo. On a proxy,
        // realmSet$uid would either write nothing or throw.
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$erbanNo(realmSource.realmGet$erbanNo());
        unmanagedCopy.realmSet$nick(realmSource.realmGet$nick());
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
        unmanagedCopy.realmSet$gender(realmSource.realmGet$gender());
        unmanagedCopy.realmSet$age(realmSource.realmGet$age());
        unmanagedCopy.realmSet$uniqueCode(realmSource.realmGet$uniqueCode());
        unmanagedCopy.realmSet$birth(realmSource.realmGet$birth());
        unmanagedCopy.realmSet$isCouple(realmSource.realmGet$isCouple());
        unmanagedCopy.realmSet$cpUid(realmSource.realmGet$cpUid());
        unmanagedCopy.realmSet$roomOwnerId(realmSource.realmGet$roomOwnerId());
        unmanagedCopy.realmSet$roomId(realmSource.realmGet$roomId());
        unmanagedCopy.realmSet$days(realmSource.realmGet$days());
        unmanagedCopy.realmSet$accompanyValue(realmSource.realmGet$accompanyValue());
        unmanagedCopy.realmSet$isTextMode(realmSource.realmGet$isTextMode());
        unmanagedCopy.realmSet$isOtherTextMode(realmSource.realmGet$isOtherTextMode());
        unmanagedCopy.realmSet$communityNick(realmSource.realmGet$communityNick());
        unmanagedCopy.realmSet$communityAvatar(realmSource.realmGet$communityAvatar());
        unmanagedCopy.realmSet$isJoinCommunity(realmSource.realmGet$isJoinCommunity());
        unmanagedCopy.realmSet$isBindPhone(realmSource.realmGet$isBindPhone());
        unmanagedCopy.realmSet$isBindXCZAccount(realmSource.realmGet$isBindXCZAccount());
        unmanagedCopy.realmSet$bindType(realmSource.realmGet$bindType());
        unmanagedCopy.realmSet$account(realmSource.realmGet$account());
        unmanagedCopy.realmSet$accountName(realmSource.realmGet$accountName());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$openDistance(realmSource.realmGet$openDistance());
        unmanagedCopy.realmSet$openAutoMatch(realmSource.realmGet$openAutoMatch());
        unmanagedCopy.realmSet$lovedays(realmSource.realmGet$lovedays());
        unmanagedCopy.realmSet$lovedate(realmSource.realmGet$lovedate());
        unmanagedCopy.realmSet$isCertified(realmSource.realmGet$isCertified());
        unmanagedCopy.realmSet$noPriaateChat(realmSource.realmGet$noPriaateChat());
        unmanagedCopy.realmSet$isBindPasswd(realmSource.realmGet$isBindPasswd());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, uid included,
     * and returns realmObject itself rather than a new proxy. It uses a fresh OsObjectBuilder and
     * ends with builder.a(), where copy ends with builder.b(). It neither reads nor writes the
     * cache; copyOrUpdate caches the proxy before calling this.
     */
    static UserInfo update(Realm realm, UserInfoColumnInfo columnInfo, UserInfo realmObject, UserInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_dratavan_core_bean_UserInfoRealmProxyInterface realmObjectTarget = (com_dratavan_core_bean_UserInfoRealmProxyInterface) realmObject;
        com_dratavan_core_bean_UserInfoRealmProxyInterface realmObjectSource = (com_dratavan_core_bean_UserInfoRealmProxyInterface) newObject;
        Table table = realm.c(UserInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.uidIndex, Integer.valueOf(realmObjectSource.realmGet$uid()));
        builder.a(columnInfo.erbanNoIndex, Integer.valueOf(realmObjectSource.realmGet$erbanNo()));
        builder.a(columnInfo.nickIndex, realmObjectSource.realmGet$nick());
        builder.a(columnInfo.avatarIndex, realmObjectSource.realmGet$avatar());
        builder.a(columnInfo.genderIndex, Integer.valueOf(realmObjectSource.realmGet$gender()));
        builder.a(columnInfo.ageIndex, Integer.valueOf(realmObjectSource.realmGet$age()));
        builder.a(columnInfo.uniqueCodeIndex, realmObjectSource.realmGet$uniqueCode());
        builder.a(columnInfo.birthIndex, realmObjectSource.realmGet$birth());
        builder.a(columnInfo.isCoupleIndex, Boolean.valueOf(realmObjectSource.realmGet$isCouple()));
        builder.a(columnInfo.cpUidIndex, realmObjectSource.realmGet$cpUid());
        builder.a(columnInfo.roomOwnerIdIndex, Integer.valueOf(realmObjectSource.realmGet$roomOwnerId()));
        builder.a(columnInfo.roomIdIndex, Long.valueOf(realmObjectSource.realmGet$roomId()));
        builder.a(columnInfo.daysIndex, Integer.valueOf(realmObjectSource.realmGet$days()));
        builder.a(columnInfo.accompanyValueIndex, Integer.valueOf(realmObjectSource.realmGet$accompanyValue()));
        builder.a(columnInfo.isTextModeIndex, Boolean.valueOf(realmObjectSource.realmGet$isTextMode()));
        builder.a(columnInfo.isOtherTextModeIndex, Boolean.valueOf(realmObjectSource.realmGet$isOtherTextMode()));
        builder.a(columnInfo.communityNickIndex, realmObjectSource.realmGet$communityNick());
        builder.a(columnInfo.communityAvatarIndex, realmObjectSource.realmGet$communityAvatar());
        builder.a(columnInfo.isJoinCommunityIndex, Boolean.valueOf(realmObjectSource.realmGet$isJoinCommunity()));
        builder.a(columnInfo.isBindPhoneIndex, Boolean.valueOf(realmObjectSource.realmGet$isBindPhone()));
        builder.a(columnInfo.isBindXCZAccountIndex, Boolean.valueOf(realmObjectSource.realmGet$isBindXCZAccount()));
        builder.a(columnInfo.bindTypeIndex, Integer.valueOf(realmObjectSource.realmGet$bindType()));
        builder.a(columnInfo.accountIndex, realmObjectSource.realmGet$account());
        builder.a(columnInfo.accountNameIndex, realmObjectSource.realmGet$accountName());
        builder.a(columnInfo.phoneIndex, realmObjectSource.realmGet$phone());
        builder.a(columnInfo.openDistanceIndex, Boolean.valueOf(realmObjectSource.realmGet$openDistance()));
        builder.a(columnInfo.openAutoMatchIndex, Boolean.valueOf(realmObjectSource.realmGet$openAutoMatch()));
        builder.a(columnInfo.lovedaysIndex, Integer.valueOf(realmObjectSource.realmGet$lovedays()));
        builder.a(columnInfo.lovedateIndex, realmObjectSource.realmGet$lovedate());
        builder.a(columnInfo.isCertifiedIndex, Boolean.valueOf(realmObjectSource.realmGet$isCertified()));
        builder.a(columnInfo.noPriaateChatIndex, Boolean.valueOf(realmObjectSource.realmGet$noPriaateChat()));
        builder.a(columnInfo.isBindPasswdIndex, Boolean.valueOf(realmObjectSource.realmGet$isBindPasswd()));
        builder.a();
        return realmObject;
    }

    /**
     * Exposes proxyState so the static methods can reach the BaseRealm and Row of any proxy,
     * including other instances passed in as UserInfo.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the three values that equals also compares: the e() string of the realm, the table
     * name from g(), and the row index. The row index is folded from 64 to 32 bits with (rowIndex
     * >>> 32) ^ rowIndex. With both strings null and row 5, the result is ((527 × 31 + 0) × 31) +
     * 5 = 506452.
     */
    @Override
    public int hashCode() {
        int i = 0;
        String realmName = this.proxyState.a().e();
        String tableName = this.proxyState.b().getTable().g();
        long rowIndex = this.proxyState.b().getIndex();
        int i2 = (realmName != null ? realmName.hashCode() : 0) + 527;
        i2 = ((i2 * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31;
        // Row 0 would fold to 0 anyway, so this branch changes nothing in the result; it only
        // skips the arithmetic.
        if (rowIndex != 0) {
            i = (int) ((rowIndex >>> 32) ^ rowIndex);
        }
        return i2 + i;
    }

    /**
     * Two proxies are equal when they share the runtime class, the realm's e() string, the table
     * name and the row index. Two separate proxy objects for the same row therefore compare equal,
     * while a plain UserInfo never equals a proxy, because getClass must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_dratavan_core_bean_UserInfoRealmProxy aUserInfo = (com_dratavan_core_bean_UserInfoRealmProxy) o;
        String path = this.proxyState.a().e();
        String otherPath = aUserInfo.proxyState.a().e();
        // Two null strings count as equal, while one null and one non-null do not.
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        String tableName = this.proxyState.b().getTable().g();
        String otherTableName = aUserInfo.proxyState.b().getTable().g();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        if (this.proxyState.b().getIndex() == aUserInfo.proxyState.b().getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * The same name used for the schema entry and for the lookup in UserInfoColumnInfo.
     */
    public static String getSimpleClassName() {
        return "UserInfo";
    }

    // Column indices of the "UserInfo" table, resolved from the schema.
    static final class UserInfoColumnInfo extends ColumnInfo {
        /**
         * This index is what the lookup and insert paths pass as pkColumnIndex.
         */
        long uidIndex;
        long erbanNoIndex;
        long nickIndex;
        long avatarIndex;
        long genderIndex;
        long ageIndex;
        long uniqueCodeIndex;
        long birthIndex;
        long isCoupleIndex;
        long cpUidIndex;
        long roomOwnerIdIndex;
        long roomIdIndex;
        long daysIndex;
        long accompanyValueIndex;
        long isTextModeIndex;
        long isOtherTextModeIndex;
        long communityNickIndex;
        long communityAvatarIndex;
        long isJoinCommunityIndex;
        long isBindPhoneIndex;
        long isBindXCZAccountIndex;
        long bindTypeIndex;
        long accountIndex;
        long accountNameIndex;
        long phoneIndex;
        long openDistanceIndex;
        long openAutoMatchIndex;
        long lovedaysIndex;
        long lovedateIndex;
        long isCertifiedIndex;
        long noPriaateChatIndex;
        long isBindPasswdIndex;
        /**
         * Taken from objectSchemaInfo.b() rather than from a(...), and passed to every
         * OsObjectBuilder this class creates.
         */
        long maxColumnIndex;

        /**
         * Each index comes from a(...), called with the field name twice and the "UserInfo" object
         * schema. The 32 given to super matches the 32 index fields besides maxColumnIndex.
         */
        UserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("UserInfo");
            this.uidIndex = a("uid", "uid", objectSchemaInfo);
            this.erbanNoIndex = a("erbanNo", "erbanNo", objectSchemaInfo);
            this.nickIndex = a("nick", "nick", objectSchemaInfo);
            this.avatarIndex = a("avatar", "avatar", objectSchemaInfo);
            this.genderIndex = a("gender", "gender", objectSchemaInfo);
            this.ageIndex = a("age", "age", objectSchemaInfo);
            this.uniqueCodeIndex = a("uniqueCode", "uniqueCode", objectSchemaInfo);
            this.birthIndex = a("birth", "birth", objectSchemaInfo);
            this.isCoupleIndex = a("isCouple", "isCouple", objectSchemaInfo);
            this.cpUidIndex = a("cpUid", "cpUid", objectSchemaInfo);
            this.roomOwnerIdIndex = a("roomOwnerId", "roomOwnerId", objectSchemaInfo);
            this.roomIdIndex = a("roomId", "roomId", objectSchemaInfo);
            this.daysIndex = a("days", "days", objectSchemaInfo);
            this.accompanyValueIndex = a("accompanyValue", "accompanyValue", objectSchemaInfo);
            this.isTextModeIndex = a("isTextMode", "isTextMode", objectSchemaInfo);
            this.isOtherTextModeIndex = a("isOtherTextMode", "isOtherTextMode", objectSchemaInfo);
            this.communityNickIndex = a("communityNick", "communityNick", objectSchemaInfo);
            this.communityAvatarIndex = a("communityAvatar", "communityAvatar", objectSchemaInfo);
            this.isJoinCommunityIndex = a("isJoinCommunity", "isJoinCommunity", objectSchemaInfo);
            this.isBindPhoneIndex = a("isBindPhone", "isBindPhone", objectSchemaInfo);
            this.isBindXCZAccountIndex = a("isBindXCZAccount", "isBindXCZAccount", objectSchemaInfo);
            this.bindTypeIndex = a("bindType", "bindType", objectSchemaInfo);
            this.accountIndex = a("account", "account", objectSchemaInfo);
            this.accountNameIndex = a("accountName", "accountName", objectSchemaInfo);
            this.phoneIndex = a("phone", "phone", objectSchemaInfo);
            this.openDistanceIndex = a("openDistance", "openDistance", objectSchemaInfo);
            this.openAutoMatchIndex = a("openAutoMatch", "openAutoMatch", objectSchemaInfo);
            this.lovedaysIndex = a("lovedays", "lovedays", objectSchemaInfo);
            this.lovedateIndex = a("lovedate", "lovedate", objectSchemaInfo);
            this.isCertifiedIndex = a("isCertified", "isCertified", objectSchemaInfo);
            this.noPriaateChatIndex = a("noPriaateChat", "noPriaateChat", objectSchemaInfo);
            this.isBindPasswdIndex = a("isBindPasswd", "isBindPasswd", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.b();
        }

        /**
         * Copies every index, maxColumnIndex included, from one column info to another. A field
         * added to this class must also be added here, or the destination keeps its old value for
         * that field.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            UserInfoColumnInfo src = (UserInfoColumnInfo) rawSrc;
            UserInfoColumnInfo dst = (UserInfoColumnInfo) rawDst;
            dst.uidIndex = src.uidIndex;
            dst.erbanNoIndex = src.erbanNoIndex;
            dst.nickIndex = src.nickIndex;
            dst.avatarIndex = src.avatarIndex;
            dst.genderIndex = src.genderIndex;
            dst.ageIndex = src.ageIndex;
            dst.uniqueCodeIndex = src.uniqueCodeIndex;
            dst.birthIndex = src.birthIndex;
            dst.isCoupleIndex = src.isCoupleIndex;
            dst.cpUidIndex = src.cpUidIndex;
            dst.roomOwnerIdIndex = src.roomOwnerIdIndex;
            dst.roomIdIndex = src.roomIdIndex;
            dst.daysIndex = src.daysIndex;
            dst.accompanyValueIndex = src.accompanyValueIndex;
            dst.isTextModeIndex = src.isTextModeIndex;
            dst.isOtherTextModeIndex = src.isOtherTextModeIndex;
            dst.communityNickIndex = src.communityNickIndex;
            dst.communityAvatarIndex = src.communityAvatarIndex;
            dst.isJoinCommunityIndex = src.isJoinCommunityIndex;
            dst.isBindPhoneIndex = src.isBindPhoneIndex;
            dst.isBindXCZAccountIndex = src.isBindXCZAccountIndex;
            dst.bindTypeIndex = src.bindTypeIndex;
            dst.accountIndex = src.accountIndex;
            dst.accountNameIndex = src.accountNameIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.openDistanceIndex = src.openDistanceIndex;
            dst.openAutoMatchIndex = src.openAutoMatchIndex;
            dst.lovedaysIndex = src.lovedaysIndex;
            dst.lovedateIndex = src.lovedateIndex;
            dst.isCertifiedIndex = src.isCertifiedIndex;
            dst.noPriaateChatIndex = src.noPriaateChatIndex;
            dst.isBindPasswdIndex = src.isBindPasswdIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
