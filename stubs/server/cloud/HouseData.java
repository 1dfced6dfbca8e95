// Part of the cloud server's stand-in (see CloudServer).
package cloud;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Houses with their owner and members, and their rooms.
 */
public class HouseData {

    public static final int NO_ACCESS = 403;
    public static final int NOT_FOUND = 404;

    public static class House {
        public final long id;
        public String name;
        public final long ownerId;
        public final List<Long> memberIds = new ArrayList<>();

        House(long id, String name, long ownerId) {
            this.id = id;
            this.name = name;
            this.ownerId = ownerId;
        }

        public boolean hasAccess(long userId) {
            return ownerId == userId || memberIds.contains(userId);
        }
    }

    public static class Room {
        public final long id;
        public final long houseId;
        public String name;
        public int sort;

        Room(long id, long houseId, String name, int sort) {
            this.id = id;
            this.houseId = houseId;
            this.name = name;
            this.sort = sort;
        }
    }

    public final Map<Long, House> houses = new LinkedHashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();

    public House addHouse(long id, String name, long ownerId) {
        House house = new House(id, name, ownerId);
        houses.put(id, house);
        return house;
    }

    /**
     * The room goes last in the house's order.
     */
    public Room addRoom(long id, long houseId, String name) {
        int sort = 0;
        for (Room room : roomsOf(houseId)) {
            sort = Math.max(sort, room.sort + 1);
        }
        Room room = new Room(id, houseId, name, sort);
        rooms.put(id, room);
        return room;
    }

    public List<Room> roomsOf(long houseId) {
        List<Room> result = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.houseId == houseId) {
                result.add(room);
            }
        }
        result.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return result;
    }

    /**
     * The house if the user is its owner or a member; otherwise an error answer.
     */
    public House accessible(long houseId, long userId) {
        House house = houses.get(houseId);
        if (house == null) {
            throw new CloudException(NOT_FOUND, "house not found");
        }
        if (!house.hasAccess(userId)) {
            throw new CloudException(NO_ACCESS, "not a member of this house");
        }
        return house;
    }

    public House owned(long houseId, long userId) {
        House house = accessible(houseId, userId);
        if (house.ownerId != userId) {
            throw new CloudException(NO_ACCESS, "only the owner may do this");
        }
        return house;
    }
}
