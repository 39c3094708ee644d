package dornevia.com.qrcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Holds the memo rows in an in-memory list. Each row shows the date and the memo text.
 */
public class MemoAdapter extends BaseAdapter {
    // Adapter에 추가된 데이터를 저장하기 위한 ArrayList
    private ArrayList<MemoListModel> listViewItemList = new ArrayList<MemoListModel>();

    // Adapter에 사용되는 데이터의 개수를 리턴. : 필수 구현
    @Override
    public int getCount() {
        return listViewItemList.size();
    }

    /**
     * Returns the live list, not a copy. Callers that sort or change it must call
     * notifyDataSetChanged.
     */
    public ArrayList<MemoListModel> getItemList( ){
        return listViewItemList;
    }

    // position에 위치한 데이터를 화면에 출력하는데 사용될 View를 리턴. : 필수 구현
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        // "memo_list_item" Layout을 inflate하여 convertView 참조 획득.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.memo_list_item, parent, false);
        }

        // 화면에 표시될 View(Layout이 inflate된)으로부터 위젯에 대한 참조 획득
        TextView memoDateTime = (TextView) convertView.findViewById(R.id.memo_datetime);
        TextView memoContents = (TextView) convertView.findViewById(R.id.memo_ctt);

        // Data Set(listViewItemList)에서 position에 위치한 데이터 참조 획득
        MemoListModel listViewItem = listViewItemList.get(position);

        // 아이템 내 각 위젯에 데이터 반영
        memoDateTime.setText(listViewItem.getDatetime());
        memoContents.setText(listViewItem.getMemo());

        return convertView;
    }

    // 지정한 위치(position)에 있는 데이터와 관계된 아이템(row)의 ID를 리턴. : 필수 구현
    @Override
    public long getItemId(int position) {
        // The id is the row position, not the memo number. Use getItem(position).getNo() for the
        // database key.
        return position ;
    }

    // 지정한 위치(position)에 있는 데이터 리턴 : 필수 구현
    @Override
    public Object getItem(int position) {
        return listViewItemList.get(position) ;
    }


    /**
     * The arguments come in date, text, sort, number order. Swapping the two strings still
     * compiles.
     */
    public void addItem(String datetimes, String memoCtt, int sort ,int gno) {
        MemoListModel item = new MemoListModel();

        item.setNo(gno);
        item.setDatetime(datetimes);
        item.setMemo(memoCtt);
        item.setSort(sort);

        listViewItemList.add(item);
    }
}
