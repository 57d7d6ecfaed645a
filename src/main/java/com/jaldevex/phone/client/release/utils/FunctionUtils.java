/*
 * Process-wide singleton that holds the app's session state in memory: the home list and selected
 * home, the device and group lists with the current control target (one device or a group), and
 * three slots of music lists and tracks chosen by mLinkIndex. It also keeps sheet entries, device
 * settings and call membership. Home, device and group indices are saved through
 * SharedPreferenceUtil, so a restart restores the last selection. Device lists must be loaded
 * before group lists, because group restoration looks member ids up in mDeviceList, and
 * setHomeIndex empties both lists. Apart from getInstance, nothing here locks.
 */
package com.jaldevex.phone.client.release.utils;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SheetInfo;
import com.rich.czlylibary.sdk.MiguCzlySDK;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.DeviceMsgModel;
import com.jaldevex.phone.client.release.model.GroupModel;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.model.call.CallUserModel;
import com.jaldevex.phone.client.release.model.home.CreateHomeModel;
import com.jaldevex.phone.client.release.model.home.HomeListModel;
import com.jaldevex.phone.client.release.model.qq.AuthInfoModel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class FunctionUtils {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static FunctionUtils functionUtils;

    private String mDeviceUid;
    private String mDeviceModel;
    private String mUserAccount;
    private PersonModel mPersonModel;
    /**
     * Three music-list slots at positions 0, 1 and 2, chosen by mLinkIndex on read; linked mode
     * writes all three at once.
     */
    private List<MusicInfo> mParOneMusicList = new ArrayList<>();
    private List<MusicInfo> mParTwoMusicList = new ArrayList<>();
    private List<MusicInfo> mParThereMusicList = new ArrayList<>();

    private MusicInfo mParOneMusicInfo;
    private MusicInfo mParTwoMusicInfo;
    private MusicInfo mParThereMusicInfo;

    private List<SheetInfo> mSheetInfoList = new ArrayList<>();

    private List<DeviceListModel.DataBean> mDeviceList = new ArrayList<>();
    private List<GroupModel.DataBean> mGroupList = new ArrayList<>();
    private List<HomeListModel.DataBean> mHomeList = new ArrayList<>();

    private AuthInfoModel.DataBean mQQAuthInfo;

    /**
     * Selected position in mHomeList; it is read from preferences in the constructor and clamped
     * by setHomeList.
     */
    private int mHomeIndex;
    private int mLinkIndex = 0;
    private int mDeviceIndex;
    /**
     * -1 means a single device is controlled; any other value is a position in mGroupList and is
     * mirrored in preferences.
     */
    private int mGroupIndex = -1;

    /**
     * True while the control target is a group; getDeviceUidByControl then returns mGroupUid
     * instead of mDeviceUid.
     */
    private boolean isSelectGroup = false;

    /**
     * Linked mode, set by setDeviceMsg or setLinkStatus; while true, music setters not triggered
     * by a query write every slot.
     */
    private boolean isLink;
    private String mGroupUid;

    // 0 初始状态，2 未过期，3 已过期
    private int mCallVipState = 0;
    /**
     * Membership data from the last setCallVipState call; while it is null, canCallPhone returns
     * false.
     */
    private CallUserModel.DataBean callUser = null;

    // 设备相关的信息
    private DeviceMsgModel.DataBean mDeviceMsg;

    private FunctionUtils() {
        // The saved home index is read before any home list exists; setHomeList later resets it to
        // 0 if it points past the list.
        mHomeIndex = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getInt("com.jaldevex.client.home.index");
    }

    public static FunctionUtils getInstance() {
        // The null check is repeated under the class lock, so two threads racing on the first call
        // cannot both construct an instance.
        if (functionUtils == null) {
            synchronized (FunctionUtils.class) {
                if (functionUtils == null) {
                    functionUtils = new FunctionUtils();
                }
            }
        }
        return functionUtils;
    }

    public AuthInfoModel.DataBean getQQAuthInfo() {
        return mQQAuthInfo;
    }

    public void setQQAuthInfo(AuthInfoModel authInfo) {
        // Only the data part is kept; authInfo itself must not be null.
        mQQAuthInfo = authInfo.getData();
    }

    public boolean isQQ() {
        // False until a device list or the single-device branch of setDeviceIndex sets
        // mDeviceModel; a group selection leaves the previous model in place. Matching is a
        // substring test for QQ plus two exact names.
        if (mDeviceModel == null) return false;
        return mDeviceModel.contains("QQ") || "MaxPad8".equals(mDeviceModel) || "Mix 8".equals(mDeviceModel);
    }

    // 设置联动状态
    public void setLinkStatus(boolean isLinkd) {
        isLink = isLinkd;
    }

    // 获取当前选择的家庭
    public int getHomeIndex() {
        return mHomeIndex;
    }

    // 设置当前的家庭
    public void setHomeIndex(int position) {
        // -1 keeps the current home but still runs the reset below; the device-list setters call
        // it this way when a home has no devices.
        if (position != -1) {
            mHomeIndex = position;
            SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.home.index", mHomeIndex);
        }
        // Any home change returns the selection to device 0 with no group, both in memory and in
        // preferences. It also empties both lists until they are loaded again.
        mDeviceIndex = 0;
        mGroupIndex = -1;

        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.device.index", mDeviceIndex);
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.group.index", mGroupIndex);
        //切换家庭
        mDeviceList.clear();
        mGroupList.clear();

    }

    // 用户信息
    public void setPersonModel(PersonModel personModel) {
        mPersonModel = personModel;
        mUserAccount = personModel.getData().getData().getPhone();
    }

    public void setHomeList(HomeListModel listModel) {
        for (HomeListModel.DataBean dataBean : listModel.getData()) {
            // An empty home name is replaced with a fixed label before the list is stored.
            if (dataBean.getHomeName().isEmpty()) {
                dataBean.setHomeName("未命名");
            }
        }
        mHomeList.clear();
        mHomeList.addAll(listModel.getData());

        // Clamps a stale saved index: a saved 3 with two homes falls back to home 0. An empty list
        // also leaves 0, so getHomeId and isSuperAdmin need at least one home.
        if (mHomeIndex >= mHomeList.size()) {
            mHomeIndex = 0;
            SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.home.index", mHomeIndex);
        }
    }

    /**
     * Appends a newly created home without changing the selection; its owner comes from the admin
     * account, so isSuperAdmin compares that against the user's phone.
     */
    public void addHomeItem(CreateHomeModel homeModel) {
        HomeListModel.DataBean itemBean = new HomeListModel.DataBean();
        itemBean.setHomeId(homeModel.getData().getHomeId());
        itemBean.setHomeName(homeModel.getData().getHomeName());
        itemBean.setUserId(homeModel.getData().getAdminAccount());
        mHomeList.add(itemBean);
    }

    // 获取家庭列表
    public List<HomeListModel.DataBean> getHomeList() {
        return mHomeList;
    }

    // 更新家庭名称
    public void updateHomeList(String homeId, String homeName) {
        // Only the first home with a matching id is renamed.
        for (HomeListModel.DataBean dataBean : mHomeList) {
            if (dataBean.getHomeId().equals(homeId)) {
                dataBean.setHomeName(homeName);
                break;
            }
        }
    }

    public boolean isSuperAdmin() {
        // Compares the selected home's owner id with the phone stored by setPersonModel, so both
        // the home list and the person model must be set first.
        return mHomeList.get(mHomeIndex).getUserId().equals(mUserAccount);
    }

    // 获取当前家庭的 id
    public String getHomeId() {
        return mHomeList.get(mHomeIndex).getHomeId();
    }

    public PersonModel getPersonModel() {
        return mPersonModel;
    }

    // 获取设备列表
    public List<DeviceListModel.DataBean> getDeviceList() {
        return mDeviceList;
    }

    public DeviceListModel.DataBean getDevice() {
        // Returns null instead of throwing when the list is empty or the index is past its end.
        if (mDeviceList.size() <= mDeviceIndex) {
            return null;
        }
        return mDeviceList.get(mDeviceIndex);
    }

    // 根据家庭设置相关设备信息不同的家庭不同对待
    public void setDeviceListModelByHome(List<DeviceListModel.DataBean> beanList) {

        // A null or empty list resets the selection through setHomeIndex(-1), which also clears
        // the previous device and group lists.
        if (beanList == null || beanList.size() == 0) {
            setHomeIndex(-1);
            return;
        }

        mDeviceList.clear();
        mDeviceList.addAll(beanList);
        // Restores the saved device position, falling back to 0 when it is past the new list (a
        // saved 4 with three devices gives device 0). Group state is left to setGroupList.
        mDeviceIndex = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getInt("com.jaldevex.client.device.index");
        if (mDeviceIndex >= mDeviceList.size()) {
            mDeviceIndex = 0;
        }
        mDeviceUid = mDeviceList.get(mDeviceIndex).getDeviceuid();
        mDeviceModel = mDeviceList.get(mDeviceIndex).getDeviceModel();
    }


    public void setDeviceListModel(DeviceListModel deviceListModel) {

        // A null model or one whose data is empty resets the selection like an empty home.
        if (deviceListModel == null || deviceListModel.getData().size() == 0) {
            setHomeIndex(-1);
            return;
        }

        mDeviceList.clear();
        mDeviceList.addAll(deviceListModel.getData());
        // Same restore-and-clamp path as setDeviceListModelByHome, taking the list from the
        // model's data.
        mDeviceIndex = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getInt("com.jaldevex.client.device.index");
        if (mDeviceIndex >= mDeviceList.size()) {
            mDeviceIndex = 0;
        }
        mDeviceUid = mDeviceList.get(mDeviceIndex).getDeviceuid();
        mDeviceModel = mDeviceList.get(mDeviceIndex).getDeviceModel();
    }

    // 设置组网列表
    public void setGroupList(GroupModel groupList) {
        // 首先重置 group 的相关的数据，然后再保存新增数据。
        mGroupList.clear();
        if (groupList.getData().size() > 0) {
            mGroupList.addAll(groupList.getData());
        }
        // 用户选择组网的相关信息
        mGroupIndex = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getInt("com.jaldevex.client.group.index", -1);
        // the chosen group is gone from the list: the control goes back to its speaker
        if (mGroupIndex >= mGroupList.size()) {
            // The index is still below the device list size, so setDeviceIndex takes its
            // single-device branch. That branch sets mGroupIndex to -1 and saves it, so the block
            // below is skipped. Example: a saved group 2 with only two groups left.
            setDeviceIndex(mDeviceIndex);
        }

        if (mGroupIndex != -1) {
            // The flag is set before the search, so if none of the member ids is in mDeviceList it
            // stays true while the device index and uids keep their earlier values.
            isSelectGroup = true;
            // The saved group is restored from its first known device, and the Migu SDK is
            // initialised once.
            GroupModel.DataBean bean = mGroupList.get(mGroupIndex);
            search:
            for (String deviceuid : bean.getSlaveids()) {
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (deviceuid.equals(mDeviceList.get(i).getDeviceuid())) {
                        mDeviceIndex = i;
                        // mDeviceIndex points at the first member found in the list, while
                        // mDeviceUid is the group's first listed id, which may be a different
                        // device.
                        mDeviceUid = bean.getSlaveids().get(0);
                        mGroupUid = bean.getRelationgroupid();
                        // getInstance() is this same object, so initMigu reads the mDeviceIndex
                        // just set above.
                        if (!FunctionUtils.getInstance().isQQ()) {
                            FunctionUtils.getInstance().initMigu();
                        }
                        break search;
                    }
                }
            }
        }
    }

    // 获取组网列表
    public List<GroupModel.DataBean> getGroupList() {
        return mGroupList;
    }

    // 初始化咪咕相关的 sdk 操作
    public void initMigu() {
        // 不同型号的设备使用不同的 key
        DeviceListModel.DataBean dataBean = mDeviceList.get(mDeviceIndex);

        String key;

        // The key is chosen by exact model name: U4, then X4 or E200, then the default. The device
        // at mDeviceIndex must exist.
        if (dataBean.getDeviceModel().equals("U4")) {
            key = "YOUR_MIGU_KEY_U4";
        } else if (dataBean.getDeviceModel().equals("X4") || dataBean.getDeviceModel().equals("E200")) {
            key = "YOUR_MIGU_KEY_X4";
        } else {
            key = "YOUR_MIGU_KEY_DEFAULT";
        }

        String deviceid = dataBean.getDeviceuid();
        // The selected device's uid is passed as both the smart device id and the uid; each call
        // runs init again.
        MiguCzlySDK
                .getInstance()
                .setSmartDeviceId(deviceid)
                .setUid(deviceid)
                .setKey(key)
                .init(MyApplication.application);
    }

    // 当前设备的索引信息
    public int getDeviceIndex() {
        return mDeviceIndex;
    }

    // 获取当前分组的索引信息
    public int getmGroupIndex() {
        return mGroupIndex;
    }

    public void setmGroupIndex(int mGroupIndex) {
        // Sets the index only: nothing is saved, and isSelectGroup, mGroupUid and the device
        // fields stay as they are.
        this.mGroupIndex = mGroupIndex;
    }

    // 设置当前设备的索引信息
    public String setDeviceIndex(int deviceIndex) {

        // One index space covers devices and then groups. With 3 devices and 2 groups, 0-2 select
        // devices and 3-4 select groups 0-1, so 4 maps to group 1. A group is taken only if one of
        // its member ids is in the device list, and the device preference is not rewritten on that
        // path.
        if (deviceIndex >= mDeviceList.size() && deviceIndex - mDeviceList.size() < mGroupList.size()) {
            GroupModel.DataBean bean = mGroupList.get(deviceIndex - mDeviceList.size());
            for (String deviceuid : bean.getSlaveids()) {
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (deviceuid.equals(mDeviceList.get(i).getDeviceuid())) {
                        mDeviceIndex = i;
                        isSelectGroup = true;
                        mDeviceUid = bean.getSlaveids().get(0);
                        mGroupUid = bean.getRelationgroupid();
                        mGroupIndex = deviceIndex - mDeviceList.size();
                        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.group.index", mGroupIndex);
                        // Returns for the group at the requested slot once one of its devices is
                        // in the list.
                        return bean.getGroupname();
                    }
                }
            }
        }
        // Single-device path, also reached when a group slot has no listed member; deviceIndex
        // must then be a valid position in mDeviceList.
        isSelectGroup = false;
        mGroupIndex = -1;
        mDeviceIndex = deviceIndex;
        mDeviceUid = mDeviceList.get(mDeviceIndex).getDeviceuid();
        mDeviceModel = mDeviceList.get(mDeviceIndex).getDeviceModel();
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.device.index", mDeviceIndex);
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putInt("com.jaldevex.client.group.index", mGroupIndex);

        // Returns the name to show for the new selection: the device name here, the group name
        // above.
        return mDeviceList.get(mDeviceIndex).getDeviceName();
    }

    // 设置音乐播放列表
    public void setMusicList(List<MusicInfo> list, int parIndex, boolean isByQuery) {
        // In linked mode, updates not coming from a query fill all three slots. The elements are
        // copied in, so the caller's list object is not kept.
        if (isLink && !isByQuery) {
            mParOneMusicList.clear();
            mParOneMusicList.addAll(list);

            mParTwoMusicList.clear();
            mParTwoMusicList.addAll(list);

            mParThereMusicList.clear();
            mParThereMusicList.addAll(list);
        } else {
            // parIndex -1 means the current mLinkIndex; any value outside 0-2 changes nothing.
            int index = parIndex == -1 ? mLinkIndex : parIndex;
            if (index == 0) {
                mParOneMusicList.clear();
                mParOneMusicList.addAll(list);
            } else if (index == 1) {
                mParTwoMusicList.clear();
                mParTwoMusicList.addAll(list);
            } else if (index == 2) {
                mParThereMusicList.clear();
                mParThereMusicList.addAll(list);
            }
        }
    }

    public List<MusicInfo> getMusicList() {
        // Returns the live slot list, not a copy; any mLinkIndex other than 0 or 1 reads the third
        // slot.
        if (mLinkIndex == 0) {
            return mParOneMusicList;
        } else if (mLinkIndex == 1) {
            return mParTwoMusicList;
        } else {
            return mParThereMusicList;
        }
    }

    // 设备设置相关的信息
    public void setDeviceMsg(DeviceMsgModel deviceMsgModel) {
        LogUtil.e("deviceMsg ===> " + new Gson().toJson(deviceMsgModel));
        mDeviceMsg = deviceMsgModel.getData();
        // Linked mode follows the latest device settings and is false when the data is absent;
        // this replaces any earlier setLinkStatus value.
        isLink = mDeviceMsg != null && mDeviceMsg.isLinkage();
    }

    public DeviceMsgModel.DataBean getDeviceMsg() {
        return mDeviceMsg;
    }

    public boolean deviceIsU4OrU5() {
        if (mDeviceList.size() == 0) {
            return false;
        }
        String model = mDeviceList.get(mDeviceIndex).getDeviceModel();
        // Mixes exact and substring tests: U5 and lowercase x5 must match exactly, while any name
        // containing U4 or X4 matches.
        return model.equals("U4") || model.equals("U5") || model.equals("x5") || model.contains("X4") || model.contains("U4");
    }

    public boolean deviceIsM10() {
        if (mDeviceList.size() == 0) {
            return false;
        }
        String model = mDeviceList.get(mDeviceIndex).getDeviceModel();
        return model.contains("M10");
    }

    public boolean deviceNotSupper() {

        // Only a group selection can be unsupported. The group with mGroupUid is found, and the
        // feature is allowed if any of its listed members has model X7 (members U4 and X7 give
        // false).
        if (isSelectGroup) {
            for (int i = 0; i < mGroupList.size(); i++) {
                GroupModel.DataBean bean = mGroupList.get(i);
                if (bean.getRelationgroupid().equals(mGroupUid)) {
                    for (int j = 0; j < bean.getSlaveids().size(); j++) {
                        String deviceuid = bean.getSlaveids().get(j);
                        for (int k = 0; k < mDeviceList.size(); k++) {
                            DeviceListModel.DataBean dataBean = mDeviceList.get(k);
                            if (deviceuid.equals(dataBean.getDeviceuid())) {
                                if (dataBean.getDeviceModel().equals("X7")) {
                                    return false;
                                }
                            }
                        }
                    }
                    // Only the first group with a matching id is checked; if none of its members
                    // is an X7, the toast is shown and true returned.
                    break;
                }
            }
            ToastUtil.showToast("组网内设备不支持此功能");
            return true;
        }
        return false;
    }

    // 设置播放详情相关的信息
    public void setMusicInfo(MusicInfo musicInfo, int parIndex, boolean isByQuery) {
        if (isLink && !isByQuery) {
            mParOneMusicInfo = musicInfo;
            mParTwoMusicInfo = musicInfo;
            mParThereMusicInfo = musicInfo;
        } else {
            // Here parIndex -1 is not mapped to mLinkIndex, so -1 stores nothing on this path.
            if (parIndex == 0) {
                mParOneMusicInfo = musicInfo;
            } else if (parIndex == 1) {
                mParTwoMusicInfo = musicInfo;
            } else if (parIndex == 2) {
                mParThereMusicInfo = musicInfo;
            }
        }
    }

    public MusicInfo getMusicInfo() {
        // May return null while the selected slot has no track; mLinkIndex values other than 0 or
        // 1 read the third slot.
        if (mLinkIndex == 0) {
            return mParOneMusicInfo;
        } else if (mLinkIndex == 1) {
            return mParTwoMusicInfo;
        } else {
            return mParThereMusicInfo;
        }
    }

    public String getMusicId() {
        String musicId = "";
        // Returns an empty string when the slot is empty or mLinkIndex is outside 0-2, so callers
        // get no null.
        if (mLinkIndex == 0 && mParOneMusicInfo != null) {
            musicId = mParOneMusicInfo.getMusicId();
        } else if (mLinkIndex == 1 && mParTwoMusicInfo != null) {
            musicId = mParTwoMusicInfo.getMusicId();
        } else if (mLinkIndex == 2 && mParThereMusicInfo != null) {
            musicId = mParThereMusicInfo.getMusicId();
        }
        return musicId;
    }

    public int getmLinkIndex() {
        return mLinkIndex;
    }

    public List<SheetInfo> getmSheetInfoList() {
        return mSheetInfoList;
    }

    public void setmSheetInfoList(List<SheetInfo> mSheetInfoList) {
        this.mSheetInfoList.clear();
        // Only the element at position 4 is removed, and it is removed from the caller's own list,
        // so five entries become four.
        if (mSheetInfoList.size() > 4) {
            mSheetInfoList.remove(4);
        }
        this.mSheetInfoList.addAll(mSheetInfoList);
    }

    public String getDeviceUid() {
        return mDeviceUid;
    }

    public boolean isSelectGroup() {
        return isSelectGroup;
    }

    public String getDeviceUidByControl() {
        // Commands go to the group id while a group is selected, otherwise to the single device
        // uid.
        return isSelectGroup ? mGroupUid : mDeviceUid;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public void setLinkIndex(int index) {
        mLinkIndex = index;
    }

    // 判断是否有设备
    public boolean hasDevice() {
        // Shows a toast as a side effect when no device is bound, so callers can simply return on
        // false.
        if (mDeviceList.size() == 0) {
            ToastUtil.showToast("请先绑定设备");
            return false;
        }
        return true;
    }

    // 获取通话相关的信息
    public int getCallVipState() {
        return mCallVipState;
    }

    public void setCallVipState(CallUserModel model) {
        callUser = model.getData();
        DateTimeFormatter formatter;
        formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The end time is parsed as local time with no zone, in yyyy-MM-dd HH:mm:ss form. A string
        // that does not fit throws DateTimeParseException after callUser has already been
        // replaced, leaving mCallVipState unchanged.
        LocalDateTime dateTime = LocalDateTime.parse(model.getData().getActiveEndTime(), formatter);
        LocalDateTime currentDateTime = LocalDateTime.now();
        // An end time equal to now still counts as active (2); only a strictly later now gives
        // expired (3).
        if (currentDateTime.isAfter(dateTime)) {
            mCallVipState = 3;
        } else {
            mCallVipState = 2;
        }
    }

    public CallUserModel.DataBean getCallUser() {
        return callUser;
    }

    public boolean canCallPhone() {
        // Calling needs membership data, the active state 2 and remaining time above zero; an
        // unset or expired state returns false before the time is read.
        if (callUser == null || mCallVipState != 2) {
            return false;
        } else {
            return callUser.getRemainingTime() > 0;
        }
    }
}
