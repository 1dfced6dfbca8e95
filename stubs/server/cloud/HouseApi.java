// Part of the cloud server's stand-in (see CloudServer).
package cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

/**
 * Houses, members, invitations and rooms. A new account gets its first home with the rooms named
 * at register (homeName, roomNames).
 */
public class HouseApi extends CloudApi {

    public static final int ACCOUNT_NOT_FOUND = SessionApi.ACCOUNT_NOT_REGISTERED;
    public static final int ALREADY_MEMBER = 1201;
    public static final int OWNER_CANNOT_LEAVE = 1202;

    private final HouseData houses;

    public HouseApi(CloudState state) {
        super(state);
        houses = state.part(HouseData.class);
        state.onRegister.add((account, params) -> {
            String homeName = params.getString("homeName");
            HouseData.House house = houses.addHouse(state.nextId(), homeName == null ? "My home" : homeName, account.userId);
            JSONArray roomNames = params.getJSONArray("roomNames");
            if (roomNames == null) {
                roomNames = new JSONArray();
                roomNames.add("Living room");
            }
            for (int i = 0; i < roomNames.size(); i++) {
                houses.addRoom(state.nextId(), house.id, roomNames.getString(i));
            }
        });
        on(HttpPathConstant.getHouseListUrl, this::houseList);
        on(HttpPathConstant.createHouseUrl, request -> houseJson(
                houses.addHouse(state.nextId(), request.require("name"), userId(request)), userId(request)));
        on(HttpPathConstant.updateHouseUrl, request -> {
            HouseData.House house = houses.owned(houseId(request), userId(request));
            house.name = request.require("name");
            return houseJson(house, house.ownerId);
        });
        on(HttpPathConstant.deleteHouseUrl, this::deleteHouse);
        on(HttpPathConstant.houseMembersUrl, this::members);
        on(HttpPathConstant.shareHouseUrl, this::share);
        on(HttpPathConstant.removeHouseMemberUrl, request -> {
            HouseData.House house = houses.owned(houseId(request), userId(request));
            house.memberIds.remove(Long.valueOf(request.params.getLongValue("memberId")));
            return null;
        });
        on(HttpPathConstant.quitHouseMemberUrl, request -> {
            long userId = userId(request);
            HouseData.House house = houses.accessible(houseId(request), userId);
            if (house.ownerId == userId) {
                throw new CloudException(OWNER_CANNOT_LEAVE, "the owner cannot leave the house");
            }
            house.memberIds.remove(Long.valueOf(userId));
            return null;
        });
        on(HttpPathConstant.getRoomListUrl, this::roomList);
        on(HttpPathConstant.createRoomUrl, request -> {
            HouseData.House house = houses.owned(houseId(request), userId(request));
            return roomJson(houses.addRoom(state.nextId(), house.id, request.require("name")));
        });
        on(HttpPathConstant.updateRoomUrl, request -> {
            HouseData.Room room = ownedRoom(request);
            room.name = request.require("name");
            return roomJson(room);
        });
        on(HttpPathConstant.deleteRoomUrl, request -> {
            HouseData.Room room = ownedRoom(request);
            houses.rooms.remove(room.id);
            for (DeviceData.Device device : state.part(DeviceData.class).devices.values()) {
                if (device.roomId == room.id) {
                    device.roomId = 0;
                }
            }
            return null;
        });
        on(HttpPathConstant.sortRoom, this::sortRooms);
        // An accepted share invitation makes the invitee a member.
        state.part(MessageData.class).onInvitationAnswered.add((message, status) -> {
            HouseData.House house = houses.houses.get(message.extra.getLongValue("houseId"));
            if ("share".equals(message.type) && status == 1 && house != null && !house.hasAccess(message.userId)) {
                house.memberIds.add(message.userId);
            }
        });
    }

    private long userId(CloudRequest request) {
        return state.signedIn(request).userId;
    }

    private static long houseId(CloudRequest request) {
        return Long.parseLong(request.require("houseId"));
    }

    private Object houseList(CloudRequest request) {
        long userId = userId(request);
        JSONArray list = new JSONArray();
        for (HouseData.House house : houses.houses.values()) {
            if (house.hasAccess(userId)) {
                list.add(houseJson(house, userId));
            }
        }
        return list;
    }

    private JSONObject houseJson(HouseData.House house, long userId) {
        JSONObject json = new JSONObject();
        json.put("houseId", house.id);
        json.put("houseName", house.name);
        json.put("isOwner", house.ownerId == userId ? 1 : 0);
        json.put("roomCount", houses.roomsOf(house.id).size());
        return json;
    }

    /**
     * Its rooms and devices go with it.
     */
    private Object deleteHouse(CloudRequest request) {
        HouseData.House house = houses.owned(houseId(request), userId(request));
        houses.houses.remove(house.id);
        for (HouseData.Room room : houses.roomsOf(house.id)) {
            houses.rooms.remove(room.id);
        }
        state.part(DeviceData.class).devices.values().removeIf(device -> device.houseId == house.id);
        return null;
    }

    /**
     * The owner first, then the members: id (user id), nickname, account, isOwner.
     */
    private Object members(CloudRequest request) {
        HouseData.House house = houses.accessible(houseId(request), userId(request));
        JSONArray list = new JSONArray();
        list.add(memberJson(house.ownerId, true));
        for (long memberId : house.memberIds) {
            list.add(memberJson(memberId, false));
        }
        return list;
    }

    private JSONObject memberJson(long userId, boolean owner) {
        CloudState.Account account = state.accountById(userId);
        JSONObject json = new JSONObject();
        json.put("id", userId);
        json.put("nickname", account.profile.getString("nickname"));
        json.put("account", account.profile.getString("account"));
        json.put("isOwner", owner ? 1 : 0);
        return json;
    }

    /**
     * The invitee must have an account and not be in the house yet.
     */
    private Object share(CloudRequest request) {
        CloudState.Account owner = state.signedIn(request);
        HouseData.House house = houses.owned(houseId(request), owner.userId);
        CloudState.Account invitee = state.registeredAccount(request.require("account"));
        if (house.hasAccess(invitee.userId)) {
            throw new CloudException(ALREADY_MEMBER, "already a member of this house");
        }
        // The invitation reaches the invitee as a message to accept or refuse.
        MessageData.Message invitation = state.part(MessageData.class).add(state, invitee.userId, "share", null,
                owner.profile.getString("nickname") + " invites you to " + house.name);
        invitation.extra.put("shareId", invitation.id);
        invitation.extra.put("houseId", house.id);
        invitation.extra.put("houseName", house.name);
        return null;
    }

    private Object roomList(CloudRequest request) {
        HouseData.House house = houses.accessible(houseId(request), userId(request));
        JSONArray list = new JSONArray();
        for (HouseData.Room room : houses.roomsOf(house.id)) {
            list.add(roomJson(room));
        }
        return list;
    }

    private JSONObject roomJson(HouseData.Room room) {
        int deviceCount = 0;
        for (DeviceData.Device device : state.part(DeviceData.class).devices.values()) {
            deviceCount += device.roomId == room.id ? 1 : 0;
        }
        JSONObject json = new JSONObject();
        json.put("id", room.id);
        json.put("houseId", room.houseId);
        json.put("name", room.name);
        json.put("sort", room.sort);
        json.put("deviceCount", deviceCount);
        return json;
    }

    private HouseData.Room ownedRoom(CloudRequest request) {
        HouseData.Room room = houses.rooms.get(Long.parseLong(request.require("roomId")));
        if (room == null) {
            throw new CloudException(HouseData.NOT_FOUND, "room not found");
        }
        houses.owned(room.houseId, userId(request));
        return room;
    }

    private Object sortRooms(CloudRequest request) {
        long userId = userId(request);
        JSONArray order = request.params.getJSONArray("roomSorts");
        if (order == null) {
            throw new CloudException(400, "roomSorts is required");
        }
        for (int i = 0; i < order.size(); i++) {
            HouseData.Room room = houses.rooms.get(order.getJSONObject(i).getLongValue("roomId"));
            if (room != null) {
                houses.owned(room.houseId, userId);
                room.sort = order.getJSONObject(i).getIntValue("sort");
            }
        }
        return null;
    }
}
