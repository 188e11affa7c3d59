// Stand-in for the operator SDK's signed-in account (see OperateCenter); no server behind it.
package cn.m4399.operate;

public class User {

    private final String uid;
    private final String state;
    boolean idCheckedReal;
    int idCardState;

    User(String uid, String state) {
        this.uid = uid;
        this.state = state;
    }

    public String getUid() { return uid; }
    public String getState() { return state; }
    public boolean isIdCheckedReal() { return idCheckedReal; }
    public int getIdCardState() { return idCardState; }
}
