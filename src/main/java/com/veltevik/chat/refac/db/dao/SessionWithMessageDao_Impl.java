/*
 * Loads chat sessions from the SessionEntity table together with their messages from
 * MessageEntity, and returns the results as RxJava Maybe values. Each public query runs in one
 * transaction. It reads the session rows and puts each distinct sessionId into a LongSparseArray
 * with an empty list. It then calls the private relationship loader, which fills those lists
 * through IN queries, one per bucket of keys. Last, it rewinds the cursor and builds a
 * SessionWithMessage per row with that session's filled list attached. The session cursor is
 * walked twice, so the key pass, the fetch and the rewind must all come before results are built.
 */
package com.veltevik.chat.refac.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.veltevik.chat.refac.db.converter.DateConverter;
import com.veltevik.chat.refac.db.entity.MessageEntity;
import com.veltevik.chat.refac.db.entity.SessionEntity;
import com.veltevik.chat.refac.db.mixed.SessionWithMessage;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SessionWithMessageDao_Impl implements SessionWithMessageDao {
  /**
   * Database handle used for every query and transaction here; it is supplied once through the
   * constructor and never replaced.
   */
  private final RoomDatabase __db;

  public SessionWithMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Maybe<List<SessionWithMessage>> findAll() {
    // The statement is acquired when findAll is called, not when the Maybe is subscribed, so every
    // subscription to the returned Maybe reuses this one statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionEntity", 0);
    // Nothing touches the database until subscription; the work then runs on whichever scheduler
    // the subscriber uses. The callable never returns null here, so the Maybe always emits a list,
    // which is empty when the table has no rows.
    return Maybe.fromCallable(new Callable<List<SessionWithMessage>>() {
      @Override
      public void finalize() {
        // Gives the pooled statement back only when the callable object is finalized, so its
        // release depends on garbage collection rather than on the query finishing.
        _statement.release();
      }

      @Override
      public List<SessionWithMessage> call() throws Exception {
        // One transaction spans the session query and the message queries run by the loader, so
        // both reads see the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Throws if the column is missing, unlike the message loader below, which uses
            // getColumnIndex and simply stops when its key column is absent.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
            // Maps each sessionId to the list that will receive its messages; the loader appends
            // into these same list objects rather than returning new ones.
            final LongSparseArray<ArrayList<MessageEntity>> _collectionSessionMessages = new LongSparseArray<ArrayList<MessageEntity>>();
            while (_cursor.moveToNext()) {
              // Read as a long because LongSparseArray keys are longs; the same column is read as
              // an int when the SessionEntity is built.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSessionId);
              // Keeps the first list when a key repeats, so rows with sessionIds 3, 7 and 3
              // produce two map entries and a single message query over keys 3 and 7.
              if (_collectionSessionMessages.get(_tmpKey) == null) {
                _collectionSessionMessages.put(_tmpKey, new ArrayList<MessageEntity>());
              }
            }
            // Moves back to before the first row; without this the next loop's first moveToNext
            // would return false and the result would be empty.
            _cursor.moveToPosition(-1);
            // Lists are filled in place, so the lists looked up per row below already hold each
            // session's messages.
            __fetchRelationshipMessageEntity(_collectionSessionMessages);
            // Sized by the cursor's row count, which is the exact number of SessionWithMessage
            // objects added.
            final List<SessionWithMessage> _result = new ArrayList<SessionWithMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SessionEntity _item;
              final int _tmpSessionId;
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
              final String _tmpSessionStatus;
              if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
                _tmpSessionStatus = null;
              } else {
                _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
              }
              // SessionEntity is built from the two columns read here, sessionId as an int and a
              // status string that stays null when the column is NULL.
              _item = new SessionEntity(_tmpSessionId,_tmpSessionStatus);
              ArrayList<MessageEntity> _tmpMessagesCollection;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSessionId);
              // Every key was put into the map during the first pass, so this lookup finds the
              // filled list; the fallback below only guarantees setMessages never receives null.
              _tmpMessagesCollection = _collectionSessionMessages.get(_tmpKey_1);
              if (_tmpMessagesCollection == null) {
                _tmpMessagesCollection = new ArrayList<MessageEntity>();
              }
              SessionWithMessage _sessionWithMessageResult = new SessionWithMessage(_item);
              _sessionWithMessageResult.setMessages(_tmpMessagesCollection);
              _result.add(_sessionWithMessageResult);
            }
            // Marked successful only after every row is built; if an exception is thrown earlier,
            // endTransaction rolls the work back instead of committing it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The nested finally closes the cursor before the outer finally ends the transaction.
            _cursor.close();
          }
        } finally {
          // Commits when setTransactionSuccessful was reached, otherwise rolls back; it runs on
          // both the normal and the exception path.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<SessionWithMessage> findById(final int sessionId) {
    final String _sql = "SELECT * FROM SessionEntity WHERE sessionId = ?";
    // One bind argument for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices start at 1; the int sessionId is widened to a long for binding.
    _statement.bindLong(_argIndex, sessionId);
    // The callable returns null when no session matches, and Maybe.fromCallable turns a null
    // result into an empty completion with no value, not an error.
    return Maybe.fromCallable(new Callable<SessionWithMessage>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public SessionWithMessage call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
            final LongSparseArray<ArrayList<MessageEntity>> _collectionSessionMessages = new LongSparseArray<ArrayList<MessageEntity>>();
            // Same key pass as in findAll; with a matching row the map holds one key, and with
            // none the map stays empty and the loader returns at once.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSessionId);
              if (_collectionSessionMessages.get(_tmpKey) == null) {
                _collectionSessionMessages.put(_tmpKey, new ArrayList<MessageEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMessageEntity(_collectionSessionMessages);
            final SessionWithMessage _result;
            // Only the first row becomes the result; moveToFirst repositions the cursor no matter
            // where the key pass left it.
            if(_cursor.moveToFirst()) {
              final SessionEntity _item;
              final int _tmpSessionId;
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
              final String _tmpSessionStatus;
              if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
                _tmpSessionStatus = null;
              } else {
                _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
              }
              _item = new SessionEntity(_tmpSessionId,_tmpSessionStatus);
              ArrayList<MessageEntity> _tmpMessagesCollection;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSessionId);
              _tmpMessagesCollection = _collectionSessionMessages.get(_tmpKey_1);
              if (_tmpMessagesCollection == null) {
                _tmpMessagesCollection = new ArrayList<MessageEntity>();
              }
              _result = new SessionWithMessage(_item);
              _result.setMessages(_tmpMessagesCollection);
            } else {
              // A null result here is what makes the returned Maybe complete empty.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills the lists held in _map with the MessageEntity rows whose sessionId equals their key. It
   * opens no transaction itself and relies on the caller's, and its result is only the side effect
   * on those lists.
   */
  private void __fetchRelationshipMessageEntity(final LongSparseArray<ArrayList<MessageEntity>> _map) {
    // No keys means no query at all, which also avoids building an SQL IN clause with no
    // placeholders in it.
    if (_map.isEmpty()) {
      return;
    }
    // if the size is too big for one query, split it into multiple buckets
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursively fetch
      LongSparseArray<ArrayList<MessageEntity>> __mapTmp = new LongSparseArray<ArrayList<MessageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Splits the keys into buckets no larger than the bind limit; with a limit of 999, 2,500
      // keys go out as recursive calls of 999, 999 and 502 keys.
      final int __size = _map.size();
      int __frequency = 0;
      for(int i = 0; i < __size; i++) {
        // Each bucket holds the same list objects as _map, so messages added during a recursive
        // call land in the caller's lists.
        __mapTmp.put(_map.keyAt(i), _map.valueAt(i));
        // Pre-increment counts the key just added, so a bucket is flushed as soon as it holds
        // exactly the limit.
        if(++__frequency == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMessageEntity(__mapTmp);
          // A new bucket is allocated instead of clearing the old one after each flush.
          __mapTmp = new LongSparseArray<ArrayList<MessageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __frequency = 0;
        }
      }
      // Sends the final partial bucket; when the key count is an exact multiple of the limit, the
      // counter is 0 here and nothing more is sent.
      if(__frequency > 0) {
        __fetchRelationshipMessageEntity(__mapTmp);
      }
      // Returns so the oversized map is not also queried in one statement below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the order the hard-coded indices below depend on; adding,
    // removing or reordering a column here means renumbering them.
    _stringBuilder.append("SELECT `type`,`sessionId`,`id`,`uuid`,`isOwnerMe`,`isEnabled`,`isSuperMartGroupOrder`,`message`,`title`,`description`,`url`,`options`,`jsonBtns`,`price`,`image`,`click`,`filePath`,`orderId`,`productId`,`orderDate`,`orderState`,`date`,`state`,`isSeen`,`userId`,`senderId`,`localState`,`emotionId`,`imageWidth`,`imageHeight`,`count`,`dealType`,`dealId`,`claimType`,`titleMsg1`,`imgUrl`,`tipTitle`,`targetUrl`,`endDate`,`postType`,`callbackDate`,`callbackTime`,`callbackProduct`,`surveyUrl`,`crtNo`,`voteResult` FROM `MessageEntity` WHERE `sessionId` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated placeholder per key, so three keys yield "?,?,?" and the clause
    // closes as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only bind arguments, so the count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keyAt order starting from index 1, matching the placeholders one for one.
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This cursor is walked forward once, unlike the session cursor, which is rewound and read a
    // second time.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns -1 instead of throwing when the column is absent; the method then returns early,
      // the lists stay empty and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed by the SELECT column order, so the key index found by name above
      // equals column 1 here.
      final int _cursorIndexOfType = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfId = 2;
      final int _cursorIndexOfUuid = 3;
      final int _cursorIndexOfIsOwnerMe = 4;
      final int _cursorIndexOfIsEnabled = 5;
      final int _cursorIndexOfIsSuperMartGroupOrder = 6;
      final int _cursorIndexOfMessage = 7;
      final int _cursorIndexOfTitle = 8;
      final int _cursorIndexOfDescription = 9;
      final int _cursorIndexOfUrl = 10;
      final int _cursorIndexOfOptions = 11;
      final int _cursorIndexOfJsonBtns = 12;
      final int _cursorIndexOfPrice = 13;
      final int _cursorIndexOfImage = 14;
      final int _cursorIndexOfClick = 15;
      final int _cursorIndexOfFilePath = 16;
      final int _cursorIndexOfOrderId = 17;
      final int _cursorIndexOfProductId = 18;
      final int _cursorIndexOfOrderDate = 19;
      final int _cursorIndexOfOrderState = 20;
      final int _cursorIndexOfDate = 21;
      final int _cursorIndexOfState = 22;
      final int _cursorIndexOfIsSeen = 23;
      final int _cursorIndexOfUserId = 24;
      final int _cursorIndexOfSenderId = 25;
      final int _cursorIndexOfLocalState = 26;
      final int _cursorIndexOfEmotionId = 27;
      final int _cursorIndexOfImageWidth = 28;
      final int _cursorIndexOfImageHeight = 29;
      final int _cursorIndexOfCount = 30;
      final int _cursorIndexOfDealType = 31;
      final int _cursorIndexOfDealId = 32;
      final int _cursorIndexOfClaimType = 33;
      final int _cursorIndexOfTitleMsg1 = 34;
      final int _cursorIndexOfImgUrl = 35;
      final int _cursorIndexOfTipTitle = 36;
      final int _cursorIndexOfTargetUrl = 37;
      final int _cursorIndexOfEndDate = 38;
      final int _cursorIndexOfPostType = 39;
      final int _cursorIndexOfCallbackDate = 40;
      final int _cursorIndexOfCallbackTime = 41;
      final int _cursorIndexOfCallbackProduct = 42;
      final int _cursorIndexOfSurveyUrl = 43;
      final int _cursorIndexOfCrtNo = 44;
      final int _cursorIndexOfVoteResult = 45;
      while(_cursor.moveToNext()) {
        // Read as a long to match the map's key type; rows are grouped by this value, not by their
        // position in the cursor.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key has no list in the map are skipped; with the IN clause every returned row
        // should have one.
        ArrayList<MessageEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MessageEntity _item_1;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final int _tmpSessionId;
          _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          // Type, sessionId, id and uuid are passed through the constructor; every other field is
          // set afterwards through its setter.
          _item_1 = new MessageEntity(_tmpType,_tmpSessionId,_tmpId,_tmpUuid);
          final boolean _tmpIsOwnerMe;
          final int _tmp;
          // Booleans are stored as integers, and any nonzero value maps to true, so 1 gives true
          // and 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfIsOwnerMe);
          _tmpIsOwnerMe = _tmp != 0;
          _item_1.setOwnerMe(_tmpIsOwnerMe);
          final boolean _tmpIsEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp_1 != 0;
          _item_1.setEnabled(_tmpIsEnabled);
          final boolean _tmpIsSuperMartGroupOrder;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperMartGroupOrder);
          _tmpIsSuperMartGroupOrder = _tmp_2 != 0;
          _item_1.setSuperMartGroupOrder(_tmpIsSuperMartGroupOrder);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _item_1.setMessage(_tmpMessage);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.setTitle(_tmpTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _item_1.setUrl(_tmpUrl);
          final String _tmpOptions;
          if (_cursor.isNull(_cursorIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
          }
          _item_1.setOptions(_tmpOptions);
          final String _tmpJsonBtns;
          if (_cursor.isNull(_cursorIndexOfJsonBtns)) {
            _tmpJsonBtns = null;
          } else {
            _tmpJsonBtns = _cursor.getString(_cursorIndexOfJsonBtns);
          }
          _item_1.setJsonBtns(_tmpJsonBtns);
          final double _tmpPrice;
          // Primitive columns such as price, ids and counts are read without a null check, so they
          // can never carry a null into the entity.
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          _item_1.setPrice(_tmpPrice);
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          _item_1.setImage(_tmpImage);
          final String _tmpClick;
          if (_cursor.isNull(_cursorIndexOfClick)) {
            _tmpClick = null;
          } else {
            _tmpClick = _cursor.getString(_cursorIndexOfClick);
          }
          _item_1.setClick(_tmpClick);
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          _item_1.setFilePath(_tmpFilePath);
          final long _tmpOrderId;
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
          _item_1.setOrderId(_tmpOrderId);
          final long _tmpProductId;
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
          _item_1.setProductId(_tmpProductId);
          final Date _tmpOrderDate;
          // Date columns are held as nullable epoch Longs, so NULL stays null until DateConverter
          // turns the value into a Date.
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfOrderDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfOrderDate);
          }
          _tmpOrderDate = DateConverter.toDate(_tmp_3);
          _item_1.setOrderDate(_tmpOrderDate);
          final String _tmpOrderState;
          if (_cursor.isNull(_cursorIndexOfOrderState)) {
            _tmpOrderState = null;
          } else {
            _tmpOrderState = _cursor.getString(_cursorIndexOfOrderState);
          }
          _item_1.setOrderState(_tmpOrderState);
          final Date _tmpDate;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
          }
          _tmpDate = DateConverter.toDate(_tmp_4);
          _item_1.setDate(_tmpDate);
          final String _tmpState;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          _item_1.setState(_tmpState);
          final boolean _tmpIsSeen;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeen);
          _tmpIsSeen = _tmp_5 != 0;
          _item_1.setSeen(_tmpIsSeen);
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          _item_1.setUserId(_tmpUserId);
          final int _tmpSenderId;
          _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
          _item_1.setSenderId(_tmpSenderId);
          final String _tmpLocalState;
          if (_cursor.isNull(_cursorIndexOfLocalState)) {
            _tmpLocalState = null;
          } else {
            _tmpLocalState = _cursor.getString(_cursorIndexOfLocalState);
          }
          _item_1.setLocalState(_tmpLocalState);
          final int _tmpEmotionId;
          _tmpEmotionId = _cursor.getInt(_cursorIndexOfEmotionId);
          _item_1.setEmotionId(_tmpEmotionId);
          final int _tmpImageWidth;
          _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
          _item_1.setImageWidth(_tmpImageWidth);
          final int _tmpImageHeight;
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
          _item_1.setImageHeight(_tmpImageHeight);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          _item_1.setCount(_tmpCount);
          final String _tmpDealType;
          if (_cursor.isNull(_cursorIndexOfDealType)) {
            _tmpDealType = null;
          } else {
            _tmpDealType = _cursor.getString(_cursorIndexOfDealType);
          }
          _item_1.setDealType(_tmpDealType);
          // dealId is a boxed Long, unlike orderId and productId, so a NULL column stays null
          // instead of being read as a number.
          final Long _tmpDealId;
          if (_cursor.isNull(_cursorIndexOfDealId)) {
            _tmpDealId = null;
          } else {
            _tmpDealId = _cursor.getLong(_cursorIndexOfDealId);
          }
          _item_1.setDealId(_tmpDealId);
          final String _tmpClaimType;
          if (_cursor.isNull(_cursorIndexOfClaimType)) {
            _tmpClaimType = null;
          } else {
            _tmpClaimType = _cursor.getString(_cursorIndexOfClaimType);
          }
          _item_1.setClaimType(_tmpClaimType);
          final String _tmpTitleMsg1;
          if (_cursor.isNull(_cursorIndexOfTitleMsg1)) {
            _tmpTitleMsg1 = null;
          } else {
            _tmpTitleMsg1 = _cursor.getString(_cursorIndexOfTitleMsg1);
          }
          _item_1.setTitleMsg1(_tmpTitleMsg1);
          final String _tmpImgUrl;
          if (_cursor.isNull(_cursorIndexOfImgUrl)) {
            _tmpImgUrl = null;
          } else {
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
          }
          _item_1.setImgUrl(_tmpImgUrl);
          final String _tmpTipTitle;
          if (_cursor.isNull(_cursorIndexOfTipTitle)) {
            _tmpTipTitle = null;
          } else {
            _tmpTipTitle = _cursor.getString(_cursorIndexOfTipTitle);
          }
          _item_1.setTipTitle(_tmpTipTitle);
          final String _tmpTargetUrl;
          if (_cursor.isNull(_cursorIndexOfTargetUrl)) {
            _tmpTargetUrl = null;
          } else {
            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
          }
          _item_1.setTargetUrl(_tmpTargetUrl);
          final Date _tmpEndDate;
          // Holds the raw endDate column value for DateConverter, following the same
          // null-preserving pattern as the order and message dates.
          final Long _tmp_5_1;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_5_1 = null;
          } else {
            _tmp_5_1 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          _tmpEndDate = DateConverter.toDate(_tmp_5_1);
          _item_1.setEndDate(_tmpEndDate);
          final String _tmpPostType;
          if (_cursor.isNull(_cursorIndexOfPostType)) {
            _tmpPostType = null;
          } else {
            _tmpPostType = _cursor.getString(_cursorIndexOfPostType);
          }
          _item_1.setPostType(_tmpPostType);
          final String _tmpCallbackDate;
          if (_cursor.isNull(_cursorIndexOfCallbackDate)) {
            _tmpCallbackDate = null;
          } else {
            _tmpCallbackDate = _cursor.getString(_cursorIndexOfCallbackDate);
          }
          _item_1.setCallbackDate(_tmpCallbackDate);
          final String _tmpCallbackTime;
          if (_cursor.isNull(_cursorIndexOfCallbackTime)) {
            _tmpCallbackTime = null;
          } else {
            _tmpCallbackTime = _cursor.getString(_cursorIndexOfCallbackTime);
          }
          _item_1.setCallbackTime(_tmpCallbackTime);
          final String _tmpCallbackProduct;
          if (_cursor.isNull(_cursorIndexOfCallbackProduct)) {
            _tmpCallbackProduct = null;
          } else {
            _tmpCallbackProduct = _cursor.getString(_cursorIndexOfCallbackProduct);
          }
          _item_1.setCallbackProduct(_tmpCallbackProduct);
          final String _tmpSurveyUrl;
          if (_cursor.isNull(_cursorIndexOfSurveyUrl)) {
            _tmpSurveyUrl = null;
          } else {
            _tmpSurveyUrl = _cursor.getString(_cursorIndexOfSurveyUrl);
          }
          _item_1.setSurveyUrl(_tmpSurveyUrl);
          final long _tmpCrtNo;
          _tmpCrtNo = _cursor.getLong(_cursorIndexOfCrtNo);
          _item_1.setCrtNo(_tmpCrtNo);
          final boolean _tmpVoteResult;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfVoteResult);
          _tmpVoteResult = _tmp_6 != 0;
          _item_1.setVoteResult(_tmpVoteResult);
          // Adds to the shared list from the map, which is how the messages reach the
          // SessionWithMessage objects built by the callers.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on a normal finish, on the early return and on any exception thrown
      // while reading rows.
      _cursor.close();
    }
  }

  /**
   * Lists the type converter classes required by this DAO; it returns an empty, immutable list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
