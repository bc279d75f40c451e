/*
 * Drives a RecyclerView list of push messages grouped under date titles, with an optional footer
 * row at the end. DataContainer wraps each row with its view type, and getContainerList turns
 * messages into title and message rows. It records each title's row position in a SparseIntArray
 * keyed by the hash of the date text. addPushMessageOnBottom appends fetched pages and
 * addPushMessageOnTop inserts one new message and shifts the recorded positions; both recompute
 * yesterdayPosition, which decides whether a row shows a relative time or a clock time.
 * onBindViewHolder asks the EndlessScrollListener for more rows near the end until a footer is
 * present.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.veltevik.R;
import com.veltevik.glide.RoundImageTransform;
import com.veltevik.type.PushMessage;
import com.veltevik.util.Log;
import com.veltevik.util.inject.Injector;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;

public class PushAlarmyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Receives the layout position and view of a tapped push row; after one call,
     * PushMessageViewHolder blocks further calls until setIsClickingFalse resets its shared flag.
     */
    public interface OnItemClickListener
    {
        public void onItemClick(int position, View view);
    }

    /**
     * Called from onBindViewHolder with the bound position when the row loadMoreThreshold from the
     * end is bound; the boolean result is not read here.
     */
    public interface EndlessScrollListener
    {
        public boolean onLoadMore(int lastItem);
    }

    /**
     * Invoked by scrollToTopIfAtStart after a message is added on top while scrollOffset is zero
     * or less.
     */
    public interface OnScrollTopListener
    {
        public void scrollTop();
    }

    /**
     * RecyclerView에서 아이템 고유의 viewType을 얻기 위해 제공하는 메소드 {@link #getItemViewType(int)} 의 결과에 따라 뷰 홀더를 생성해서 리턴해주는 메소드 {@link #onCreateViewHolder(ViewGroup, int)}
     * </p> {@link #onCreateViewHolder(ViewGroup, int)} 의 파라미터는 내부적으로 아이템의 종류를 나타내는 값인데 뷰 타입에 따라 다른 뷰 홀더를 생성하기 위해 {@link #getItemViewType(int)}의 반환값에 따라 뷰 홀더를 생성한다.
     *
     * <p/>아래의 타입들은 푸시 알람이 날짜를 알려주는 제목, 푸시 아이템본체, 마지막 푸터 이다.
     */
    public static class DataContainer<T>
    {
        public static final int VIEW_TYPE_NONE = -1;
        public static final int VIEW_TYPE_TITLE = 0; // 날짜
        public static final int VIEW_TYPE_PUSH_MESSAGE = 1;
        /**
         * Footer rows carry null data and have no bind step; a footer as the last row stops
         * further load-more calls.
         */
        public static final int VIEW_TYPE_FOOOTER_EXPLANATION = 2;

        /**
         * One of the VIEW_TYPE_ constants. onBindViewHolder casts data by this value, so a title
         * row must hold a String and a push row a PushMessage.
         */
        int type;
        T data;

        public DataContainer(int type, T data)
        {
            this.type = type;
            this.data = data;
        }

        /**
         * @return {@link #type} 을 리턴한다.
         */
        public int getType()
        {
            return type;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        /**
         * @return {@link #data} 을 리턴한다.
         */
        public T getData()
        {
            return data;
        }

        public void setData(T data)
        {
            this.data = data;
        }

        @Override
        public String toString()
        {
            return DataContainer.class.getSimpleName() + "{type : " + type + ", data : " + data + "}";
        }

        /**
         * 푸시 received date 를 기반으로 리스트의 타이틀값으로 사용하는 해쉬값으로 현재 sparsearray 를 기반으로 타이틀 위치를 파악한다.
         * 만약 그 타이틀이 이전에 사용되지 않았으면 같이 생성해준다.(DataContainer<String>) 만약 그 타이틀이 이전에 사용여부가 확인되면 ListView 에 추가되는 list 에 Push Message 만
         * 추가한다.(DataContainer<PushMessage>) <br/>
         * <b> 따라서 주의! 이 함수결과로 생성되는 List 의 사이즈는 파라미터로 받은 PushMessage list 사이즈보다 0~nTitle 개가 더 클 수 있다.</b>
         *
         * @param list 푸시 메시지 리스트
         * @param startPosition 변환한 container 를 ListView 에 추가할 때, 그것이 시작되는 지점
         */
        public static List<DataContainer<?>> getContainerList(SparseIntArray dateIndexArray, List<PushMessage> list, int startPosition)
        {
            // The 15 extra slots leave room for the title rows mixed in between the messages.
            List<DataContainer<?>> newDataSet = new ArrayList<>(list.size() + 15);

            // A title whose date text ends with this formatted string is stored as TODAY instead
            // of the date.
            String today = LocalDate.now().toString("yyyy.MM.dd");
            if (Log.DEBUG)
            {
                Log.d("today : " + today);
            }

            // Tracks the absolute row index each new row will take, so the positions recorded in
            // dateIndexArray match dataList once the result is added at startPosition.
            int position = startPosition;
            // Example: startPosition 5, messages A and B of one date and C of another, none titled
            // yet. The rows come out as a title at 5, A at 6, B at 7, a title at 8 and C at 9, and
            // the array gains the two hashes mapped to 5 and 8.
            for (PushMessage pm : list)
            {
                String dateText = "";
                int hash = 0;
                if (dateIndexArray.size() == 0)
                {
                    // The first 10 characters of the received date form the title key. Only the
                    // hash of that text is stored, so dates are matched by hash.
                    dateText = pm.getReceivedDate().substring(0, 10);
                    hash = dateText.hashCode();
                    // append is fastest for ascending keys but still inserts a smaller key in
                    // sorted order, so lookups by hash work in any date order.
                    dateIndexArray.append(hash, position++);
                    newDataSet.add(new DataContainer<>(VIEW_TYPE_TITLE, dateText.endsWith(today) ? "TODAY" : dateText));
                }
                else
                {
                    dateText = pm.getReceivedDate().substring(0, 10);
                    hash = dateText.hashCode();

                    // A date whose hash is already recorded gets no new title; only the message
                    // row is added.
                    if (dateIndexArray.get(hash, -1) == -1)
                    {
                        dateIndexArray.append(hash, position++);
                        newDataSet.add(new DataContainer<>(VIEW_TYPE_TITLE, dateText.endsWith(today) ? "TODAY" : dateText));
                    }
                }
                newDataSet.add(new DataContainer<>(VIEW_TYPE_PUSH_MESSAGE, pm));

                // Counts the message row itself, after any title row counted above.
                position++;
            }

            return newDataSet;
        }

        public static List<DataContainer<?>> getContainer(SparseIntArray dateIndexArray, PushMessage pushMessage, int position)
        {
            // Wraps the one message as a list. The result holds two rows when its date had no
            // title yet and one row otherwise, which addPushMessageOnTop tests.
            return getContainerList(dateIndexArray, Arrays.asList(new PushMessage[] { pushMessage }), position);
        }

        public static DataContainer<Void> getFooter()
        {
            return new DataContainer<>(VIEW_TYPE_FOOOTER_EXPLANATION, null);
        }
    }

    /**
     * Handed to each PushMessageViewHolder when it is created, so setting it later only reaches
     * holders created afterwards.
     */
    OnItemClickListener onItemClickListener;
    EndlessScrollListener endlessScrollListener;
    OnScrollTopListener onScrollTopListener;

    /**
     * Maps the hash of each date text to the row position of its title. getContainerList adds to
     * it, and addPushMessageOnTop rewrites the positions when rows shift.
     */
    SparseIntArray dateIndexArray;
    /**
     * Rows in display order; every position RecyclerView passes in indexes this list directly.
     */
    List<DataContainer<?>> dataList;
    /**
     * Position of the title for the latest date within the last 14 days; without one, of the first
     * title of a date other than today, or dataList.size() when there is none. Push rows above it
     * show relative received times.
     */
    int yesterdayPosition;
    /**
     * Running sum of the vertical deltas given to onScrolled; a value of zero or less is treated
     * as being at the top.
     */
    int scrollOffset;
    /**
     * A fetched batch below this size, or after a top insert a whole list below it, gets the
     * footer.
     */
    final int footerThreshold;
    /**
     * Example: with 30 rows, binding position 27 triggers onLoadMore(27).
     */
    final int loadMoreThreshold = 3;

    @Inject
    RoundImageTransform roundImageTransform;

    boolean isFirstPush = true; // 최초 푸시를 가져오는 부분.

    @Inject
    public PushAlarmyAdapter(List<DataContainer<?>> list, SparseIntArray initialDateArray)
    {
        // The list and the array are kept by reference, so the caller and this adapter see each
        // other's changes.
        this.dataList = list;
        this.dateIndexArray = initialDateArray;
        scrollOffset = 0;
        footerThreshold = 20;
        // Filled from the Injector here, so bind gets a transform even without field injection.
        roundImageTransform = Injector.getInstance().provideRoundImageTransform();
    }

    public void setEndlessScrollListener(EndlessScrollListener l)
    {
        endlessScrollListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener l)
    {
        onItemClickListener = l;
    }

    public void setOnScrollTopListener(OnScrollTopListener l)
    {
        onScrollTopListener = l;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null or empty list yields VIEW_TYPE_NONE; otherwise the type stored in the row's
        // container.
        return dataList == null || 0 >= dataList.size() ? DataContainer.VIEW_TYPE_NONE : dataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        // Picks the holder class from the row type; push rows receive the current
        // onItemClickListener.
        switch (viewType)
        {
            case DataContainer.VIEW_TYPE_TITLE:
                holder = TitleViewHolder.create(parent.getContext(), parent);
                break;
            case DataContainer.VIEW_TYPE_PUSH_MESSAGE:
                holder = PushMessageViewHolder.create(parent.getContext(), parent, onItemClickListener);
                break;
            case DataContainer.VIEW_TYPE_FOOOTER_EXPLANATION:
                holder = FooterViewHolder.create(parent.getContext(), parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        DataContainer<?> container = dataList.get(position);

        Log.d("position : " + position + ", # : " + getItemCount());

        // Fires only when the row loadMoreThreshold from the end is bound and the last row is not
        // the footer, so adding the footer ends paging.
        if (position == getItemCount() - loadMoreThreshold && endlessScrollListener != null)
        {
            if (dataList.get(getItemCount() - 1).getType() != DataContainer.VIEW_TYPE_FOOOTER_EXPLANATION)
            {
                endlessScrollListener.onLoadMore(position);
            }
        }

        // Footer rows have no case here, because FooterViewHolder.bind throws.
        switch (container.getType())
        {
            case DataContainer.VIEW_TYPE_TITLE:
                TitleViewHolder.bind((TitleViewHolder) holder, (String) container.getData());
                break;
            case DataContainer.VIEW_TYPE_PUSH_MESSAGE:
                // yesterdayPosition is read at bind time, so rows must be rebound after it changes
                // for their time text to follow.
                PushMessageViewHolder.bind((PushMessageViewHolder) holder, (PushMessage) container.getData(), roundImageTransform, position, yesterdayPosition);
                break;
        }

    }

    /**
     * 푸시메시지의 title 값으로 ListView 에서 그 위치를 파악한다.
     */
    public int getPositionByPushMessageTitle(@NonNull String tag)
    {
        // Linear scan that returns the first push row whose title equals tag, or -1; title and
        // footer rows are skipped.
        for (int i = 0, n = dataList.size(); i < n; ++i)
        {
            if (dataList.get(i).getType() == DataContainer.VIEW_TYPE_PUSH_MESSAGE)
            {
                if (tag.equals(((PushMessage) dataList.get(i).getData()).getTitle()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * ViewHolder or cell 의 isRead 여부를 바꾸는 함수. 파라미터로 받은 isRead 를 바꾸고, notifyItemChanged() 로 ui를 갱신해준다.
     */
    public void setRead(int position, boolean isRead)
    {
        // Title and footer positions are ignored. The PushMessage object itself is changed, so
        // anything else holding that object sees the new state.
        if (dataList != null && dataList.get(position).getData() instanceof PushMessage)
        {
            PushMessage pushMessage = (PushMessage) dataList.get(position).getData();
            pushMessage.setRead(isRead);
            notifyItemChanged(position);
        }
    }

    public DataContainer<?> getItemAt(int position)
    {
        // Returns null only when there is no list; an out-of-range position still fails in
        // List.get.
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public int getItemCount()
    {
        if (dataList == null)
            return 0;
        return dataList.size();
    }

    void maybeAddFooter(int count)
    {
        if (Log.DEBUG)
        {
            Log.v("count : " + count + ", isFirstPush : " + isFirstPush);
        }
        // In addPushMessageOnBottom, count is the size of the fetched batch; in
        // addPushMessageOnTop, it is the whole row count.
        if (count < footerThreshold)
        {
            addFooterIfNecessary();
        }
    }

    /**
     * 푸터를 보여줘야 하는 상태이면 푸터를 추가한다.
     */
    public void addFooterIfNecessary()
    {
        // An empty list gets no footer, and a list never gets a second one.
        if (this.dataList.size() == 0 || this.dataList.get(this.dataList.size() - 1).getType() == DataContainer.VIEW_TYPE_FOOOTER_EXPLANATION)
            return;

        this.dataList.add(DataContainer.getFooter());
        notifyItemInserted(dataList.size() - 1);
        if (Log.DEBUG)
        {
            logListSize();
        }
    }

    void findYesterdayPosition(SparseIntArray array)
    {
        if (Log.DEBUG)
        {
            Log.d("array : " + array);
        }

        LocalDate today = LocalDate.now();
        LocalDate yesterday;
        String date;
        // Looks back one to 14 days, most recent first, and stops at the first day that has a
        // title. Example: titles for today at 0 and for three days ago at 6 give 6, so rows 1 to 5
        // show relative times.
        for (int i = 1, range = 14; i <= range; ++i)
        {
            yesterday = today.minusDays(i);
            date = yesterday.toString("yyyy.MM.dd");
            // get returns -1 for a missing key, so after a full miss the field is left at -1 and
            // the fallback below runs.
            yesterdayPosition = array.get(date.hashCode(), -1);
            if (yesterdayPosition != -1)
            {
                break;
            }
        }

        if (yesterdayPosition == -1)
        {
            // With no title in that window, the first title of a date other than today bounds the
            // rows that get a relative time.
            yesterdayPosition = dataList.size();
            int todayHash = today.toString("yyyy.MM.dd").hashCode();
            for (int i = 0, n = array.size(); i < n; ++i)
            {
                // Example: a 12-row list with a TODAY title at 0 and a title from a month back at
                // 7 sets 7. With only today's title, the value stays 12 and every push row shows a
                // relative time.
                if (array.keyAt(i) != todayHash && array.valueAt(i) < yesterdayPosition)
                {
                    yesterdayPosition = array.valueAt(i);
                }
            }
        }
    }

    /**
     * 아래로 스크롤해서 받아온 데이터
     */
    public void addPushMessageOnBottom(List<PushMessage> pmList)
    {
        // Rows are appended after the current end, so positionStart is also the index of the first
        // new row.
        int positionStart = dataList.size();

        if (Log.DEBUG)
        {
            Log.d("positionStart : " + positionStart);
        }

        // getItemCount equals dataList.size here, so the title positions recorded for the new rows
        // are absolute.
        dataList.addAll(DataContainer.getContainerList(dateIndexArray, pmList, getItemCount()));

        // Runs before the insert is announced, so the new rows are bound with the updated value.
        findYesterdayPosition(dateIndexArray);

        if (Log.DEBUG)
        {
            Log.d("yesterdayPosition : " + yesterdayPosition);
        }

        // Announces exactly the rows just added, titles included.
        notifyItemRangeInserted(positionStart, dataList.size() - positionStart);

        // A batch smaller than footerThreshold adds the footer, which stops onBindViewHolder from
        // requesting more rows.
        maybeAddFooter(pmList.size());

        if (Log.DEBUG)
        {
            logListSize();
        }
    }

    /**
     * 푸시 received date 를 기반으로 리스트의 타이틀값으로 사용하는 해쉬값으로 현재 sparsearray 를 기반으로 타이틀 위치를 파악한다. 만약 그 타이틀이 이전에 사용되지 않았으면 같이 생성해준다.(DataContainer<String>) 만약 그 타이틀이 이전에
     * 사용여부가 확인되면 ListView 에 추가되는 list 에 Push Message 만 추가한다.(DataContainer<PushMessage>)
     */
    public void addPushMessageOnTop(PushMessage pushMessage)
    {
        if (Log.DEBUG)
        {
            Log.d("arrayTitle : " + dateIndexArray);
        }

        // Start position 0 records a new title at row 0, which is where the rows are inserted.
        List<DataContainer<?>> list = DataContainer.getContainer(dateIndexArray, pushMessage, 0);

        // More than one row means a title was created for the message's date, so a title and a
        // message go in at the top.
        if (list.size() > 1)
        {
            // Holds the row count of list, title plus message, which is the amount every other
            // title moves down.
            int numTitleAdded = list.size();

            if (Log.DEBUG)
            {
                Log.d("list : " + list);
            }

            dataList.addAll(0, list);

            if (Log.DEBUG)
            {
                Log.d("dataset : " + dataList);
            }

            int numTitle = dateIndexArray.size();

            // The new title's key is skipped in the loop below, because it stays at position 0.
            int hash = pushMessage.getReceivedDate().substring(0, 10).hashCode();

            int key;
            // put on an existing key only replaces its value, so the indexes used with keyAt stay
            // valid while the loop runs. Example: a title at 0 moves to 2.
            for (int i = 0; i < numTitle; ++i)
            {
                key = dateIndexArray.keyAt(i);
                if (key == hash)
                {
                    continue;
                }
                int nextPosition = dateIndexArray.get(key);
                if (Log.DEBUG)
                {
                    Log.d("key : " + key + ", value : " + nextPosition);
                }

                dateIndexArray.put(key, nextPosition + numTitleAdded);
            }

            // Recomputed after the shift, so it refers to the new positions.
            findYesterdayPosition(dateIndexArray);

            notifyItemRangeInserted(0, list.size());

            /** 어제 날짜 타이틀 업데이트 */
            if (yesterdayPosition < dataList.size() && dateIndexArray.get(LocalDate.now().minusDays(1).toString("yyyy.MM.dd").hashCode(), -1) == yesterdayPosition)
            {
                @SuppressWarnings("unchecked")
                DataContainer<String> yesterdayTitleContainer = (DataContainer<String>) dataList.get(yesterdayPosition);
                LocalDate yesterday = LocalDate.now().minusDays(1);
                yesterdayTitleContainer.setData(yesterday.toString("yyyy.MM.dd"));
                notifyItemChanged(yesterdayPosition);
            }

            // Rows after that title are rebound because their positions moved relative to
            // yesterdayPosition.
            int start = yesterdayPosition + 1;
            if (Log.DEBUG)
            {
                Log.d("start : " + start);
            }

            if (numTitle < dataList.size())
            {
                int end = 0;
                // The range ends at the title for two days ago, or at the last row when that day
                // has no title. Example: yesterdayPosition 4 and that title at 9 rebind rows 5 to
                // 9, a count of 5.
                int key2 = LocalDate.now().minusDays(2).toString("yyyy.MM.dd").hashCode();
                if (dateIndexArray.get(key2, -1) == -1)
                {
                    end = dataList.size() - 1;
                }
                else
                {
                    end = dateIndexArray.get(key2);
                }
                if (Log.DEBUG)
                {
                    Log.d("start : " + start + ", end : " + end);
                }
                notifyItemRangeChanged(start, end - start + 1);
            }
        }
        else
        {
            // The message's date already has a title, taken to be row 0, so the message goes right
            // under it. Title positions below row 0 are shifted by one.
            dataList.addAll(1, list);
            // Row 0 is the title the message is placed under, so it keeps its position.
            for (int i = 0, n = dateIndexArray.size(); i < n; ++i)
            {
                int value = dateIndexArray.valueAt(i);
                if (value > 0)
                {
                    dateIndexArray.put(dateIndexArray.keyAt(i), value + 1);
                }
            }
            findYesterdayPosition(dateIndexArray);
            notifyItemInserted(1);
        }

        if (Log.DEBUG)
        {
            Log.d("yesterdayPosition : " + yesterdayPosition);
        }

        // 처음 시작지점에 위치해 있으면, 리스트 최상단으로 스크롤한다.
        scrollToTopIfAtStart();

        // Counts the whole list, so any list shorter than footerThreshold gets the footer after a
        // top insert.
        maybeAddFooter(getItemCount());

        if (Log.DEBUG)
        {
            logListSize();
        }
    }

    /**
     * scrollOfsset 이 0 이하이면, 즉 스크롤이 list top 위치에 있으면 리스트를 맨 위로 이동시킨다.
     */
    void scrollToTopIfAtStart()
    {
        // Example: scrolling down 300 and back up 300 leaves 0, so a new top message scrolls the
        // list up; at 120 the list stays where it is.
        if (scrollOffset <= 0 && onScrollTopListener != null)
        {
            onScrollTopListener.scrollTop();
        }
    }

    public void onScrolled(int dx, int dy)
    {
        // The owner must forward every RecyclerView scroll delta here; otherwise the offset stays
        // 0 and every top insert scrolls to the top.
        scrollOffset += dy;
    }

    void logListSize()
    {
        if (Log.DEBUG)
        {
            Log.d("# : " + dataList.size());
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder
    {
        public TitleViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.textview_title)
        public TextView textviewTitle;

        public static TitleViewHolder create(Context context, ViewGroup parent)
        {
            // Inflates with attachToRoot false, because RecyclerView attaches rows itself.
            return new TitleViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.push_alarmy_title, parent, false));
        }

        public static void bind(TitleViewHolder holder, String title)
        {
            // A null holder is ignored.
            if (holder != null)
            {
                holder.textviewTitle.setText(title);
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder
    {

        public FooterViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static FooterViewHolder create(Context context, ViewGroup parent)
        {
            return new FooterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.push_alarmy_footer, parent, false));
        }

        public static void bind(FooterViewHolder holder)
        {
            // Footers have nothing to fill; onBindViewHolder has no footer case, so the adapter
            // never reaches this.
            throw new UnsupportedOperationException();
        }

    }

    public static class PushMessageViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.textview_top)
        public TextView textviewTop;
        @Bind(R.id.textview_middle)
        public TextView textviewMiddle;
        @Bind(R.id.textview_bottom)
        public TextView textviewBottom;
        @Bind(R.id.imageview_message_type)
        public ImageView imageviewMessageType;
        @Bind(R.id.imageview_thumbnail)
        public AsyncImageView imageviewThumbnail;
        @Bind(R.id.imageview_read_symbol)
        public ImageView imageviewReadSymbol;

        @Bind(R.id.imageview_next)
        public ImageView imageviewNext;

        public PushMessageViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // isClicking is static, so one tap blocks taps on every push row until
                    // setIsClickingFalse resets it. getLayoutPosition reports the row's current
                    // place in the layout.
                    if (onItemClickListener != null && !isClicking)
                    {
                        isClicking = true;
                        onItemClickListener.onItemClick(getLayoutPosition(), v);
                    }
                }
            });
        }

        public OnItemClickListener onItemClickListener;

        public static PushMessageViewHolder create(Context context, ViewGroup parent, OnItemClickListener onItemClickListener)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_alarmy_item, parent, false);
            PushMessageViewHolder holder = new PushMessageViewHolder(v);
            // The listener is stored in this holder only.
            holder.onItemClickListener = onItemClickListener;
            return holder;
        }

        public static void bind(PushMessageViewHolder holder, PushMessage pushMessage, BitmapTransformation transform, int position, int yesterdayPosition)
        {
            if (holder != null)
            {
                holder.textviewTop.setText(pushMessage.getTitle());
                holder.textviewMiddle.setText(pushMessage.getMessage());

                // Rows above yesterdayPosition show a relative time; the rest show the clock time.
                if (position < yesterdayPosition)
                {
                    holder.textviewBottom.setText(formatReceivedTime(holder.textviewBottom.getContext(), pushMessage.getLocalTimeOfReceived()));
                }
                else
                {
                    holder.textviewBottom.setText(pushMessage.getLocalTimeOfReceived().toString("HH:mm"));
                }

                String url = pushMessage.getImage();
                if (url == null)
                {
                    // Clearing the drawable for a null URL keeps a recycled holder from showing
                    // the previous row's thumbnail.
                    holder.imageviewThumbnail.setImageDrawable(null);
                }
                else
                {
                    holder.imageviewThumbnail.setUrl(url, false, false, transform);
                }

                // The icon depends on both the icon type and the read flag, so it is set again on
                // every bind.
                holder.imageviewMessageType.setImageResource(getIconResource(pushMessage.getIconType(), pushMessage.isRead()));
                // type 이 launch 일 경우 >  아이콘을 숨긴다.
                holder.imageviewNext.setVisibility(pushMessage.getType().equals("launch") ? View.INVISIBLE : View.VISIBLE);

                // Both branches set the same four properties, so a recycled holder always drops
                // the other state. Read rows get grey text, hide imageviewReadSymbol and use the
                // grey arrow drawable; unread rows get the reverse.
                if (pushMessage.isRead())
                {
                    holder.textviewTop.setTextColor(0xff8a8b8c);
                    holder.textviewMiddle.setTextColor(0xffb5babf);
                    holder.imageviewReadSymbol.setVisibility(View.INVISIBLE);
                    holder.imageviewNext.setImageResource(R.drawable.ux_std_btn_more_gray_01_v40);
                }
                else
                {
                    holder.textviewTop.setTextColor(0xfffa5a44);
                    holder.textviewMiddle.setTextColor(0xff6c7580);
                    holder.imageviewReadSymbol.setVisibility(View.VISIBLE);
                    holder.imageviewNext.setImageResource(R.drawable.ux_std_btn_more_orange_01_v40);
                }
            }
        }

        /**
         * Shared by all push rows; a tap sets it and only setIsClickingFalse clears it.
         */
        static volatile boolean isClicking = false;
        static Handler clickHandler;

        /**
         * Must be called after each handled tap, or taps stay blocked. The reset runs 250 ms later
         * on the Looper of the thread that first called this, which new Handler() requires to have
         * one.
         */
        public static void setIsClickingFalse()
        {
            if (clickHandler == null)
            {
                clickHandler = new Handler();
            }
            clickHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    isClicking = false;
                }
            }, 250);
        }

        static String formatReceivedTime(Context context, LocalTime time)
        {
            String txt;
            LocalTime now = LocalTime.now();

            // Only times of day are compared. Example: at 10:30, 10:29:30 gives right_before,
            // 10:05 gives 25 followed by before_minute, and 09:00 gives 09:00.
            if (time.isAfter(now.minusMinutes(1)))
            {
                txt = context.getString(R.string.right_before);
            }
            else if (time.isAfter(now.minusMinutes(60)))
            {
                Minutes minutes = Minutes.minutesBetween(time, now);
                txt = String.valueOf(minutes.getMinutes()) + " " + context.getString(R.string.before_minute);
            }
            else
            {
                txt = time.toString("HH:mm");
            }
            return txt;
        }

        /**
         * 푸시 메시지의 타입별 아이콘(0~10)과 푸시 메시지의 isRead 값을 적용해서 아이콘 이미지 리소스를 결정한다.
         *
         * @param isRead 푸시 메시지의 isRead 값
         */
        static int getIconResource(int iconType, boolean isRead)
        {
            // Every branch overwrites this value. Types outside 0 to 10 fall to default, which
            // uses the same drawable pair as case 2.
            int resId = R.drawable.mytmon_noticenter_ic_gift_off_v40;
            switch (iconType)
            {
                case 0:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_cele_off_v40 : R.drawable.mytmon_noticenter_ic_cele_on_v40;
                    break;
                case 1:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_cart_off_v40 : R.drawable.mytmon_noticenter_ic_cart_on_v40;
                    break;
                case 2:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_gift_off_v40 : R.drawable.mytmon_noticenter_ic_gift_on_v40;
                    break;
                case 3:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_like_off_v40 : R.drawable.mytmon_noticenter_ic_like_on_v40;
                    break;
                case 4:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_alert_off_v40 : R.drawable.mytmon_noticenter_ic_alert_on_v40;
                    break;
                case 5:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_cash_off_v40 : R.drawable.mytmon_noticenter_ic_cash_on_v40;
                    break;
                case 6:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_review_off_v40 : R.drawable.mytmon_noticenter_ic_review_on_v40;
                    break;
                case 7:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_del_off_v40 : R.drawable.mytmon_noticenter_ic_del_on_v40;
                    break;
                case 8:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_promotion_off_v40 : R.drawable.mytmon_noticenter_ic_promotion_on_v40;
                    break;
                case 9:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_bene_off_v40 : R.drawable.mytmon_noticenter_ic_bene_on_v40;
                    break;
                case 10:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_supermart_off_v40 : R.drawable.mytmon_noticenter_ic_supermart_on_v40;
                    break;
                default:
                    resId = isRead ? R.drawable.mytmon_noticenter_ic_gift_off_v40 : R.drawable.mytmon_noticenter_ic_gift_on_v40;
                    break;
            }

            return resId;
        }

    }

}
