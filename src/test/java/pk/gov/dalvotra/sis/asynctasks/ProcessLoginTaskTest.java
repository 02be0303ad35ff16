/*
 * Tests the login flow from request to stored state. The base test's login and requestLogin send
 * the user name and password, and each test reads back the values the login task keeps in
 * AppPreferences and in the markaz table. A school user's stored session is then reused by a
 * follow-up class-data request. An officer with two markazes is first asked to choose a role. A
 * wrong password leaves the preferences untouched.
 */
package pk.gov.dalvotra.sis.asynctasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.AeoMarkaz;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Login through the app's own request and ProcessLoginTask against the server stand-in: the reply is kept as
 * the prefs and tables the rest of the app reads, and a wrong password gets the server's refusal.
 */
public class ProcessLoginTaskTest extends AppTest {

    @Test
    public void aSchoolLoginIsStoredAsThePrefsTheAppReadsAndItsSessionServesLaterRequests() throws Exception {
        // The reply's data object is kept so that the stored session id and token are compared
        // with what the server actually sent, not with fixed values.
        JSONObject data = login("school1001", "chak-one-1001").getJSONObject("data");

        assertEquals("school", AppPreferences.getString("r_level", ""));
        assertEquals(1, AppPreferences.getInt("u_id", 0));
        assertEquals(data.getString("u_session_id"), AppPreferences.getString("u_session_id", ""));
        assertEquals(data.getString("token"), AppPreferences.getString("token", ""));
        // The four area ids are stored as integers under plural keys, and a school-level user has
        // every level set, down to the school.
        assertEquals(1, AppPreferences.getInt("districts", 0));
        assertEquals(11, AppPreferences.getInt("tehsils", 0));
        assertEquals(101, AppPreferences.getInt("markazes", 0));
        assertEquals(1001, AppPreferences.getInt("schools", 0));
        assertEquals("Dalvotra North", AppPreferences.getString("tehsil_name", ""));
        assertEquals("GPS Chak One", AppPreferences.getString("school_name", ""));
        assertEquals("37110001", AppPreferences.getString(Constants.KEY_SCHOOL_EMIS_CODE, ""));
        assertEquals(5, AppPreferences.getInt(Constants.s_max, 0));
        // The default of -1 lets this assertion tell a stored 0 apart from a key that was never
        // written.
        assertEquals(0, AppPreferences.getInt("st_id", -1));
        assertEquals("Annual School Census 2026", AppPreferences.getString("census_label", ""));
        assertTrue(AppPreferences.getBoolean(Constants.KEY_TABLET_REGISTERED, false));

        // The stored session and token are what the next request sends.
        JSONObject reply = new JSONObject(post(Constants.URL_CLASS_DATA, AppUtil.getDefaultParams()));
        // The request is built only from the default params, so its success shows that the stored
        // session and token were accepted; the seeded school has 4 class rows.
        assertTrue(reply.getBoolean("success"));
        assertEquals(4, reply.getJSONArray("data").length());
    }

    @Test
    public void anOfficerWithTwoMarkazesIsAskedForOneAndKeepsBothInTheMarkazTable() throws Exception {
        // With the last two arguments empty, the reply is the role prompt rather than a completed
        // login.
        JSONObject first = requestLogin("aeo.north", "aeo-north-2", "", "");
        assertEquals("Please select your role for login", first.getString("message"));

        // After the full login, the stored markaz is 101, the first of the officer's two.
        login("aeo.north", "aeo-north-2");

        assertEquals("markaz", AppPreferences.getString("r_level", ""));
        assertEquals(101, AppPreferences.getInt("markazes", 0));
        assertEquals("Chak One", AppPreferences.getString("markaz_name", ""));
        // The -1 default shows that schools was actually written as 0 for a markaz-level user.
        assertEquals(0, AppPreferences.getInt("schools", -1));
        // A TreeMap orders the rows by markaz id, so the string comparison does not depend on the
        // order the table returns them.
        Map<String, String> markazes = new TreeMap<>();
        for (Object markaz : DatabaseHelper.getInstance().getAeoMarkazList()) {
            markazes.put(((AeoMarkaz) markaz).getMarkazIdFk(), ((AeoMarkaz) markaz).getMarkazName());
        }
        assertEquals("{101=Chak One, 102=Nehar Kinara}", markazes.toString());
    }

    @Test
    public void aWrongPasswordGetsTheServersRefusalAndStoresNothing() throws Exception {
        // The password differs from the seeded one, so the server refuses it.
        JSONObject reply = requestLogin("school1001", "chak-one", "", "");

        assertFalse(reply.getBoolean("success"));
        assertEquals("Invalid user name or password", reply.getString("message"));
        // Empty defaults show that nothing was written by the refused login.
        assertEquals("", AppPreferences.getString("r_level", ""));
        assertEquals("", AppPreferences.getString("token", ""));
    }
}
