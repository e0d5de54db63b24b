/*
 * Tests the pool and the datasource that OTXDataSourceFactory builds from otx-test.xml against an
 * in-memory H2 database named otx. createDatabase opens an observer connection that lives for the
 * whole class and creates PARTNER with one row, ACME. Through the observer, sessions() counts how
 * many connections are open to the database. The pool tests compare that count before and after,
 * and partner() reads the row to prove a connection works.
 */
package com.selravia.otx.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selravia.otx.exception.OTXException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The database and datasource elements of otx-test.xml: an in-memory H2 database, and the same
 * database bound by simple-jndi as jdbc/otx.
 */
public class OTXDataSourceFactoryTest {
	private static final String SETTINGS = "gxs.otx.setting";
	private static Connection observer;

	@BeforeClass
	public static void createDatabase() throws SQLException {
		System.setProperty(SETTINGS, "otx-test.xml");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive even when every connection closes;
		// the observer is also the foreign connection the pool must refuse to free.
		observer = DriverManager.getConnection("jdbc:h2:mem:otx;DB_CLOSE_DELAY=-1", "otx", "secret");
		observer.createStatement().execute("CREATE TABLE PARTNER (NAME VARCHAR(35))");
		PreparedStatement insert = observer.prepareStatement("INSERT INTO PARTNER (NAME) VALUES (?)");
		insert.setString(1, "ACME");
		insert.executeUpdate();
	}

	private static int sessions() throws SQLException {
		// Counts every session, the observer's own included, so tests compare against a count
		// taken earlier rather than an absolute number.
		ResultSet rs = observer.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
		rs.next();
		return rs.getInt(1);
	}

	private static String partner(Connection connection) throws SQLException {
		ResultSet rs = connection.createStatement().executeQuery("SELECT NAME FROM PARTNER");
		assertTrue(rs.next());
		return rs.getString(1);
	}

	@Test
	public void thePoolHandsOutGrowsFreesAndClosesItsConnections() throws Exception {
		int before = sessions();
		OTXPooledConnection pool = (OTXPooledConnection)
			OTXDataSourceFactory.newInstance().getConnectionPoolDataSource().getPooledConnection();
		// Getting the pool already opens two connections, before any getConnection.
		assertEquals(before + 2, sessions());

		Connection first = pool.getConnection();
		Connection second = pool.getConnection();
		assertNotSame(first, second);
		Connection third = pool.getConnection();
		// The third getConnection has to open one more session, so the count rises from before + 2
		// to before + 3.
		assertEquals(before + 3, sessions());
		try {
			// A fourth connection is refused, so this pool holds at most three.
			pool.getConnection();
			fail("no more than maxconnections");
		} catch (SQLException expected) {
		}
		pool.freeConnection(second);
		// A freed connection goes back into the pool and is handed out again as the same object.
		assertSame(second, pool.getConnection());
		try {
			// The observer never came from this pool, so freeing it throws.
			pool.freeConnection(observer);
			fail("a connection the pool did not hand out");
		} catch (SQLException expected) {
		}
		assertEquals("ACME", partner(first));

		pool.close();
		assertTrue(first.isClosed() && second.isClosed() && third.isClosed());
		// Closing the pool closes each connection it handed out, so the session count drops back
		// to before.
		assertEquals(before, sessions());
	}

	@Test
	public void thePoolOpensItsFirstConnectionWhenItHasNoneAndReopensThoseTheDatabaseDropped() throws Exception {
		// Built directly, with a URL that has no DB_CLOSE_DELAY; the database still exists because
		// the observer holds it open.
		OTXPooledConnection pool = new OTXPooledConnection("org.h2.Driver", "jdbc:h2:mem:otx", "otx", "secret", 0, 2, 30);
		Connection first = pool.getConnection();
		Connection second = pool.getConnection();
		pool.freeConnection(first);
		pool.freeConnection(second);
		first.close();
		// Both connections are closed while they sit free in the pool, so the next getConnection
		// must not hand out a dead one.
		second.close();
		Connection again = pool.getConnection();
		assertEquals("ACME", partner(again));
		pool.close();
	}

	@Test
	public void thePoolUsesTheCredentialsItIsGiven() throws Exception {
		OTXConnectionPoolDataSource source = OTXDataSourceFactory.newInstance().getConnectionPoolDataSource();
		try {
			// User otx was created with password secret, so H2 refuses this login and the pool
			// reports it as SQLException.
			source.getPooledConnection("otx", "wrong");
			fail("a wrong password must fail");
		} catch (SQLException expected) {
		}
		source.getPooledConnection("otx", "secret").close();
	}

	@Test
	public void theDataSourceIsLookedUpThroughJndi() throws Exception {
		// The datasource comes from a JNDI lookup of jdbc/otx, yet reads the same PARTNER row.
		Connection connection = OTXDataSourceFactory.newInstance().getDataSource().getConnection();
		try {
			assertEquals("ACME", partner(connection));
		} finally {
			connection.close();
		}
		// a settings file whose name holds a space
		File settings = new File(getClass().getResource("/otx-test.xml").toURI());
		// Copies otx-test.xml beside itself under a name with a space, so it is found the same way
		// as the original.
		Files.copy(settings.toPath(), new File(settings.getParentFile(), "otx test.xml").toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		System.setProperty(SETTINGS, "otx test.xml");
		try {
			OTXDataSourceFactory.newInstance().getDataSource().getConnection().close();
			// This settings file names a JNDI entry that nothing binds, so getDataSource must
			// throw OTXException.
			System.setProperty(SETTINGS, "otx-unbound.xml");
			try {
				OTXDataSourceFactory.newInstance().getDataSource();
				fail("a jndi name that nothing binds must throw");
			} catch (OTXException expected) {
			}
			System.setProperty(SETTINGS, "otx-missing.xml");
			try {
				OTXDataSourceFactory.newInstance().getDataSource();
				fail("a settings file that is not there must throw");
			} catch (OTXException expected) {
			}
		} finally {
			// Restored in finally, so a failure here cannot leave later tests reading the wrong
			// settings.
			System.setProperty(SETTINGS, "otx-test.xml");
		}
	}
}
