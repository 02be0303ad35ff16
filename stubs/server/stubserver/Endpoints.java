/*
 * Part of the school information server stand-in (see StubServer): registers the endpoints of each area of
 * the app.
 */
package stubserver;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        LoginEndpoints.register(server);
        StartEndpoints.register(server);
        SyncEndpoints.register(server);
        UploadEndpoints.register(server);
        OfficerEndpoints.register(server);
        SchoolInfoEndpoints.register(server);
        StudentEndpoints.register(server);
        AttendanceEndpoints.register(server);
        ComplaintEndpoints.register(server);
        HrEndpoints.register(server);
        ResolverEndpoints.register(server);
        TransferEndpoints.register(server);
        TeacherEndpoints.register(server);
    }
}
