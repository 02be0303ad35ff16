/*
 * Part of the school information server stand-in (see StubServer): the class lists and attendance of a school,
 * class sections, bulk promotion, student edit requests, PEC registration, quick data edit and the girls
 * stipend quarters.
 */
package stubserver;

final class AttendanceEndpoints {

    private final Store store;

    private AttendanceEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        AttendanceEndpoints e = new AttendanceEndpoints(server);
    }
}
