package unnamed;

/**
 * A page of the room invite dialog; it loads its list for the given room when the pager shows it.
 */
public interface RoomDataLoader {
    void loadData(RoomController roomStatus);
}
