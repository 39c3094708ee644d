/*
 * Holds one memo row: its number, text, date string and a sort position. MemoAdapter.addItem sets
 * each of these one at a time.
 */
package dornevia.com.qrcode;

public class MemoListModel {

    private int no;

    private String memo;

    private String datetime;

    private int sort;

    public void setNo(int gno) { no = gno; }

    public void setMemo(String gMemo) { memo = gMemo; }

    public void setDatetime(String gDatetime) { datetime = gDatetime; }

    public void setSort(int gsort) { sort= gsort; }

    public int getNo() {return no;}

    public String getMemo() {return memo;}

    public String getDatetime() {return datetime;}

    public int getSort() {return sort;}
}
