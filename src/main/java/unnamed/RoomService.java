package unnamed;

/**
 * Room operations (GiftApi.getRoomApi, RoomAnnouncementRepository). Its endpoints are declared with the jobs that call them.
 */
public interface RoomService {
}
