/*
 * Stores promoted-app records in a SQLite table, cross_promotion, inside User1.db, under the
 * internal path saved in shared preferences. The first call to getInstance opens the database and
 * creates the table. All instance methods then share that single static connection. insertEntities
 * writes AppEntity lists in batches, getEntities and getProductLines read them back, and
 * clearEntities empties the table.
 */
package main.java.com.eduven.game.moreApps;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CrossPromotionDatabase {

	private static Context context;
	private static CrossPromotionDatabase instance;

	private static SQLiteDatabase database;

	private static SharedPreferences prefs;
	private final String contributeTable = "contribute";
	private final String wordColumn = "word";
	private final String meaningColumn = "meaning";

	public CrossPromotionDatabase() {
	}

	/**
	 * Every call stores the given context, but only the first call opens the database; later calls
	 * return the same instance.
	 */
	public static synchronized CrossPromotionDatabase getInstance(Context ctx) {
		context = ctx;
		if (instance == null) {

			instance = new CrossPromotionDatabase();
			try {
				openDatabase(context);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		return instance;
	}

	private static void openDatabase(Context context) {
		prefs = context.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
		database = SQLiteDatabase.openOrCreateDatabase(prefs.getString("internalDBPath", "") + "/User1.db", null);
		// The table is created only if it is missing, so its rows survive a reopen.
		database.execSQL("create table if not exists cross_promotion(id integer primary key autoincrement, appName text, imageUrl text,"
				+ " storeUrl text, description text, featuredApp integer, downloads text, ratings text, productLine text, status integer)");

	}

	public ArrayList getProductLines(){
		ArrayList productLines= new ArrayList();
		// Returns each distinct non-null product line among non-featured rows (featuredApp 0).
		Cursor cur = database.rawQuery("select distinct productLine from cross_promotion where featuredApp=0 and productLine NOT NULL", null);
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			productLines.add( cur.getString(0));
		}
		if (cur != null)
			cur.close();
		return productLines;
	}

	/**
	 * Builds one multi-row INSERT for each batch of up to 400 entities. Single quotes in every
	 * text field are doubled so each value stays inside its SQL literal. Every row gets status 1.
	 */
	public void insertEntities(ArrayList crousalEntities)
	{
		int size = 400;
		// For example, 850 entities give 850/400+1 = 3 passes, covering 0-399, 400-799 and
		// 800-849. With 800 entities the third pass finds fromIndex at 800 and stops, and an empty
		// list stops at once.
		int splitSize = ((crousalEntities.size() / size)+1);
		System.out.println("crousalEntities.size()="+crousalEntities.size()+" portions="+splitSize);
		int toIndex = size;
		int fromIndex = 0;
		for (int i = 0; i < splitSize; i++) {
			// The last pass is capped at the list size, so the inner loop never reads past the
			// end.
			if(i == splitSize-1){
				toIndex = crousalEntities.size();
			}
			// no entities left to insert
			if (fromIndex >= crousalEntities.size()) {
				break;
			}
			StringBuilder query= new StringBuilder("(" +
					"'" + ((AppEntity)crousalEntities.get(fromIndex)).getAppName().replaceAll("'", "''") + "','" +
					((AppEntity)crousalEntities.get(fromIndex)).getImageUrl().replaceAll("'","''")+"','"+
					((AppEntity)crousalEntities.get(fromIndex)).getStoreUrl().replaceAll("'","''")+"','"+
					((AppEntity)crousalEntities.get(fromIndex)).getDescription().replaceAll("'","''") +"',"+
					((AppEntity)crousalEntities.get(fromIndex)).getFeaturedApp() +",'"+
					((AppEntity)crousalEntities.get(fromIndex)).getDownloads().replaceAll("'","''") +"','"+
					((AppEntity)crousalEntities.get(fromIndex)).getRatings().replaceAll("'","''") +"','"+
					((AppEntity)crousalEntities.get(fromIndex)).getProductLine().replaceAll("'","''") +"',"+
					"1)");
		    // The first row is written without a leading comma, so the rest of the batch is
		    // appended as ",(...)".
		    fromIndex++;
			for ( ; fromIndex < toIndex; fromIndex++) {
				query.append(",('"+ ((AppEntity)crousalEntities.get(fromIndex)).getAppName().replaceAll("'", "''") + "','" +
						((AppEntity)crousalEntities.get(fromIndex)).getImageUrl().replaceAll("'","''")+"','"+
						((AppEntity)crousalEntities.get(fromIndex)).getStoreUrl().replaceAll("'","''") +"','"+
						((AppEntity)crousalEntities.get(fromIndex)).getDescription().replaceAll("'","''") +"',"+
						((AppEntity)crousalEntities.get(fromIndex)).getFeaturedApp() +",'"+
						((AppEntity)crousalEntities.get(fromIndex)).getDownloads().replaceAll("'","''") +"','"+
						((AppEntity)crousalEntities.get(fromIndex)).getRatings().replaceAll("'","''") +"','"+
						((AppEntity)crousalEntities.get(fromIndex)).getProductLine().replaceAll("'","''") +"',"+
						"1)");
			}
			// Moves the batch end forward by 400; fromIndex already points at the next unwritten
			// entity.
			toIndex += size;
			String insertQueryCrousal = "insert into cross_promotion(" +
					"appName,imageUrl,storeUrl,description,featuredApp,downloads,ratings, productLine,status" +
					") values" +query;
			database.execSQL(insertQueryCrousal);
		}
	}

	public void clearEntities(){
		// Removes every row but keeps the table.
		database.execSQL("DELETE from [cross_promotion]");
	}

	/**
	 * When featuredApp is 0 and productLine is non-empty, rows are also filtered with LIKE against
	 * the bound product line, so any % or _ in it acts as a wildcard. Every other case filters on
	 * featuredApp alone.
	 */
	public ArrayList getEntities(int featuredApp, String productLine) {
		String selectQuery="";
		String[] selectionArgs = null;
		ArrayList entities= new ArrayList();
		if(featuredApp == 0)
			if( productLine != null && !productLine.equalsIgnoreCase("")) {
			  selectQuery = "select * from cross_promotion where featuredApp="+featuredApp+" and  productLine like ?";
			  selectionArgs = new String[]{productLine};
			}
			else
                selectQuery = "select * from cross_promotion where featuredApp="+featuredApp;
		else
			selectQuery = "select * from cross_promotion where featuredApp="+featuredApp;
		Cursor cur = database.rawQuery(selectQuery, selectionArgs);
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			// Columns 1 to 8 map to the constructor in table order; the id in column 0 and the
			// status in column 9 are not read.
			entities.add(
					new AppEntity(cur.getString(1), cur.getString(2),
							cur.getString(3), cur.getString(4), cur.getInt(5),
							cur.getString(6), cur.getString(7), cur.getString(8))
					);
		}
		if (cur != null)
			cur.close();
		return entities;
	}
}
