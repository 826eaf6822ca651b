package framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.sqlite.Selector;
import framework.utils.db.sqlite.WhereBuilder;
import framework.utils.exception.DbException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Uses the application context from Robolectric, so each test gets fresh database files.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

	/** Annotated like PictureInfo (which needs the zdb.common part). */
	public static class Pic {
		@Id
		@NotNull
		String picUrl;
		@NotNull
		String picOwner;
		@NotNull
		Long picTime;
		@NotNull
		int picStatus;
		String picMemo;

		Pic() {
		}

		Pic(String url, String owner, long time, int status) {
			picUrl = url;
			picOwner = owner;
			picTime = time;
			picStatus = status;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void storesQueriesUpdatesAndDeletesRows() throws Exception {
		// Version 1 with no upgrade listener.
		DbUtils db = DbUtils.create(context, "t.db", 1, null);
		db.save(new Pic("/b.jpg", "1@2", 20, 1));
		db.save(new Pic("/a.jpg", "1@2", 10, 0));
		db.save(new Pic("/c.jpg", "9@9", 5, 0));
		db.save(new Pic("/e.jpg", "1@2", 30, 9));
		try {
			// picUrl is the @Id, so a second "/a.jpg" must throw, whatever its other columns hold.
			db.save(new Pic("/a.jpg", "1@2", 1, 0));
			fail("duplicate key");
		} catch (DbException expected) {
		}
		try {
			db.save(new Pic("/d.jpg", null, 1, 0));
			fail("null in NOT NULL column");
		} catch (DbException expected) {
		}

		// as PictureStorage.getRedoPicturesByOwner
		List<Pic> mine = db.findAll(Selector.from(Pic.class).where("picOwner", "=", "1@2")
				.and(WhereBuilder.b("picStatus", "<", 9)).orderBy("picTime"));
		// The owner "1@2" rows are b (time 20, status 1), a (10, 0) and e (30, 9); status < 9
		// drops e, and ordering by time puts a before b.
		assertEquals(2, mine.size());
		assertEquals("/a.jpg", mine.get(0).picUrl);

		// as recoverUnfinishedPicture: status 0 or 1 -> 7, other columns untouched
		Pic p = new Pic();
		p.picStatus = 7;
		// Rows with status 0 or 1 are a, b and c, so three become 7 and e keeps 9. Only picStatus
		// is written, so p's null fields never reach the rows.
		db.update(p, WhereBuilder.b("picStatus", "=", 0).or("picStatus", "=", 1), "picStatus");
		assertEquals(3, db.findAll(Pic.class, WhereBuilder.b("picStatus", "=", 7)).size());

		// as updatePicture: only the named column of the keyed row
		Pic b = new Pic("/b.jpg", "other", 0, 2);
		b.picMemo = "memo";
		// b carries owner "other" and status 2, but only picMemo is written, so the stored owner
		// and the status of 7 from the step before stay.
		db.update(b, "picMemo");
		Pic read = db.findById(Pic.class, "/b.jpg");
		assertEquals("memo", read.picMemo);
		assertEquals("1@2", read.picOwner);
		assertEquals(7, read.picStatus);

		db.delete(read);
		assertNull(db.findById(Pic.class, "/b.jpg"));
		// a, c and e remain.
		assertEquals(3, db.findAll(Pic.class).size());
	}

	@Test
	public void upgradeListenerRunsOnlyForAnOlderExistingDatabase() {
		// Call count, last old version, last new version.
		final int[] calls = new int[3];
		DbUtils.DbUpgradeListener l = new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				calls[0]++;
				calls[1] = oldVersion;
				calls[2] = newVersion;
			}
		};
		// A newly created database is not an upgrade, so the listener does not run.
		DbUtils.create(context, "u.db", 1, l);
		assertEquals(0, calls[0]);
		// Version 2 over an existing version 1 gives one call with (1, 2); reopening at version 2
		// gives none.
		DbUtils.create(context, "u.db", 2, l);
		DbUtils.create(context, "u.db", 2, l);
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);
		assertEquals(2, calls[2]);
	}
}
