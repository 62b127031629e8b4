/*
 * Talks to a contents server over HTTP GET for users, points, contents, purchases, rankings and
 * support. Each request method fills a path template with the shared application ID, UUID and auth
 * code, sends it through connect, and maps the body to a result, or to null, false or -1 on
 * failure. initialize supplies the context for the file methods and the application ID used in
 * every URL. A UUID, from the local file or generateUser, must be set before authUser, whose code
 * is stored by setAuthCode for later calls. Point, purchase and ranking changes pair a request
 * that returns a transaction ID with a commit that sends that ID back.
 */
package com.dallelia.app.plugins.tfcontents;

import android.content.Context;
import android.util.Base64;

import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.file.TFBinaryWriter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * TFC連携システム通信クラス
 */
public class TFContentsManager{

	/**
	 * エンコードタイプ(UTF8)
	 */
	public static final int FILE_ENCODING_UTF8 = 0;

	/**
	 * エンコードタイプ(Shift-JIS)
	 */
	public static final int FILE_ENCODING_SHIFT_JIS = 1;

	/** 
	 * 自インスタンス
	 */
	private static TFContentsManager tenfrontiercontents = null;

	/**
	 * コンテンツサーバーベースURL
	 */
	protected static final String CONTENTSSERVER_BASE_URL = "https://contents-server.example";

	/**
	 * ユーザーUUID取得URL(application_id)
	 */
	protected static final String GENERATE_USER = "/api/users/generate/%d";

	/** 
	 * ユーザー認証URL(application_id, uuid, auth_key)
	 */
	protected static final String AUTH_USER = "/api/users/auth/%d/%s/%s";

	/**
	 * ユーザーポイント情報取得URL(application_id, uuid, auth_code)
	 */
	protected static final String GET_NOWPOINT = "/api/point_logs/nowpoint/%d/%s/%s";

	/**
	 * ポイント付与リクエストURL(application_id, uuid, point, auth_code)
	 */
	protected static final String GRANT_POINT_REQUEST = "/api/point_logs/grantrequest/%d/%s/%d/%s";

	/**
	 * ポイント付与確定URL(application_id, uuid, transaction_id)
	 */
	protected static final String GRANT_POINT_COMMIT = "/api/point_logs/grant/%d/%s/%s";

	/** 
	 * ポイント利用リクエストURL(application_id, uuid, point)
	 */
	protected static final String USE_POINT_REQUEST = "/api/point_logs/userequest/%d/%s/%d";

	/**
	 * ポイント利用確定URL(application_id, uuid, transaction_id)
	 */
	protected static final String USE_POINT_COMMIT = "/api/point_logs/use/%d/%s/%s";

	/**
	 * コンテンツリスト取得URL(application_id)
	 */
	protected static final String GET_CONTENT_LIST = "/api/point_contents/list/%d";

	/**
	 * コンテンツ情報取得URL(application_id, content_id)
	 */
	protected static final String GET_CONTENT_INFO = "/api/point_contents/info/%d/%d";

	/**
	 * コンテンツファイル取得URL(application_id, uuid, content_id, auth_code, encode_flg)
	 */
	protected static final String GET_CONTENT_FILE = "/api/point_contents/getcontent/%d/%s/%d/%s/%d";

	/**
	 * 購入履歴取得URL(application_id, uuid, auth_code)
	 */
	protected static final String GET_BUY_LOGLIST = "/api/buy_logs/loglist/%d/%s/%s";

	/**
	 * 購入リクエストURL(application_id, uuid, content_id, auth_code)
	 */
	protected static final String BUY_CONTENT_REQUEST = "/api/buy_logs/buyrequest/%d/%s/%d/%s";

	/**
	 * 購入確定URL(application_id, uuid, content_id, transaction_id)
	 */
	protected static final String BUY_CONTENT_COMMIT = "/api/buy_logs/buycommit/%d/%s/%d/%s";

	/**
	 * ランキング登録URL(application_id, uuid, name, stage_number, score, auth_code)
	 */
	protected static final String RANKING_REQUEST = "/api/rankings/regrequest/%d/%s/%s/%d/%d/%s";

	/**
	 * ランキング登録確定URL(application_id, uuid, transaction_id)
	 */
	protected static final String RANKING_COMMIT = "/api/rankings/regcommit/%d/%s/%s";

	/**
	 * ランキングリスト取得URL(application_id, uuid, auth_code, stage_number, count, sort_type)
	 */
	protected static final String RANKING_LIST = "/api/rankings/list/%d/%s/%s/%d/%d/%d";

	/**
	 * ユーザーサポートURL(application_id, uuid, auth_code)
	 */
	protected static final String SUPPORT_REQUEST = "/api/supports/uuidsend/%d/%s/%s";

	/**
	 * データ保存時ファイル名
	 */
	protected static final String UUID_FILENAME = "tfc_data.dat";

	/**
	 * 情報更新回数
	 */
	protected static final int REFRESH_COUNT = 600;

	/**
	 * アプリケーションID
	 */
	protected int mApplicationId = 0;

	/**
	 * ユーザーUUID
	 */
	protected String mUuid = "";

	/**
	 * 認証コード
	 */
	protected String mAuthCode = "";

	/**
	 * ファイル入出力用コンテキスト
	 */
	protected Context mContext = null;

	/**
	 * とりあえずのカウンタ
	 */
	protected int mCounter = 0;


	// 自シングルトンクラスインスタンス
	public static TFContentsManager getInstance() {

		// Created on the first call; later calls return the same object until resetInstance, so
		// its ID, UUID and auth code are shared by every caller of getInstance.
		if (tenfrontiercontents == null) {

			tenfrontiercontents = new TFContentsManager();
		}

		return (tenfrontiercontents);
	}


	/**
	 * Dropping the instance makes the next getInstance build a fresh one with application ID 0,
	 * empty UUID and auth code, and no context, so initialize has to run again.
	 */
	public static void resetInstance() {

		if (tenfrontiercontents != null) {

			tenfrontiercontents = null;
		}
	}


	// ローカルファイルからUUIDを取得
	public String getUuidFromLocalFile() {

		String uuid = null;

		// Needs mContext from initialize. The file is read as an int byte count followed by that
		// many bytes of Shift_JIS text, which is treated as the Base64 form of the UUID.
		TFBinaryReader binary_reader = new TFBinaryReader();
		if (binary_reader.load(mContext, UUID_FILENAME)) {

			int tmp_size = binary_reader.readInt();
			byte[] tmp_arry = binary_reader.readByteArray(tmp_size);

			String tmp_uuid;
			try {
				tmp_uuid = new String(tmp_arry, "Shift_JIS");
			}
			catch (UnsupportedEncodingException e) {
				// The reader is closed on this early return as well as on the normal path.
				binary_reader.close();
				return uuid;
			}
			binary_reader.close();

			// An empty stored string gives null, the same result as a missing file, so callers see
			// both as no saved UUID.
			if (tmp_uuid.length() != 0) {
				// Reverses the Base64 step of writeUuidToLocalFile; the decoded bytes become a
				// String in the platform default charset.
				byte[] decode_uuid = Base64.decode(tmp_uuid, Base64.DEFAULT);
				uuid = new String(decode_uuid);
			}
		}

		return uuid;
	}

	// ローカルファイルへUUIDを出力
	public void writeUuidToLocalFile() {

		String uuid_encode;

		// Needs mContext from initialize; nothing is written if the file cannot be opened.
		TFBinaryWriter binary_writer = new TFBinaryWriter();
		if (binary_writer.open(mContext, UUID_FILENAME)) {
			
			try {
				// With the DEFAULT flag the encoded text ends in a line break, which the DEFAULT
				// decode in getUuidFromLocalFile skips.
				uuid_encode = Base64.encodeToString(mUuid.getBytes("Shift_JIS"), Base64.DEFAULT);
			}
			catch(UnsupportedEncodingException e) {
				binary_writer.close();
				return;
			}

			binary_writer.writeString(uuid_encode, "Shift_JIS");
			binary_writer.write();

			binary_writer.close();
		}
	}


	/**
	 * コンストラクタ
	 */
	private TFContentsManager() {

	}

	/**
	 * 初期化
	 * @param context
	 * @param application_id
	 * @param uuid
	 */
	public void initialize(Context context, int application_id, String uuid) {
		
		// コンテキストを保持
		mContext = context;
		
		setApplicationId(application_id);

		mUuid = uuid;
	}

	/**
	 * アプリケーションIDの取得
	 * @return アプリケーションID
	 */
	public int getApplicationId() {

		return mApplicationId;
	}

	/**
	 * アプリケーションIDのセット
	 * @param application_id アプリケーションID
	 */
	public void setApplicationId(int application_id) {

		mApplicationId = application_id;
	}

	/**
	 * ユーザーUUIDの取得
	 * @return ユーザーUUID
	 */
	public String getUuid() {

		return mUuid;
	}

	/**
	 * ユーザーUUIDのセット
	 * @param uuid ユーザーUUID
	 */
	public void setUuid(String uuid) {

		mUuid = uuid;
	}

	/**
	 * 認証コードの取得
	 * @return 認証コード
	 */
	public String getAuthCode() {

		return mAuthCode;
	}

	/**
	 * 認証コードをセット
	 * @param auth_code 認証コード
	 */
	public void setAuthCode(String auth_code) {

		mAuthCode = auth_code;
	}

	/**
	 * ユーザーUUIDの作成
	 * @return ユーザーUUID
	 */
	public String generateUser() {

		// Only the application ID is sent. A null, empty or "0" body all map to null, so callers
		// get either a usable UUID or null; TFUuidAsyncTask retries on null.
		String url = String.format(CONTENTSSERVER_BASE_URL + GENERATE_USER, mApplicationId);

		String uuid = connect(url);
		if (uuid == null) {

			uuid = null;
		}
		else if (uuid.length() == 0) {

			uuid = null;
		}
		else if ("0".equals(uuid)) {

			uuid = null;
		}

		return uuid;
	}

	/**
	 * ユーザー認証キーによる認証・認証コード取得
	 * @param auth_key ユーザー認証キー
	 * @return 認証コード
	 */
	public String authUser(String auth_key) {

		// The code is returned but not stored here; callers keep it with setAuthCode so later URLs
		// carry it. An empty body maps to null.
		String url = String.format(CONTENTSSERVER_BASE_URL + AUTH_USER, mApplicationId, mUuid, auth_key);

		String authcode = connect(url);
		if (authcode == null) {

			authcode = null;
		}
		else if (authcode.length() == 0) {

			authcode = null;
		}

		return authcode;
	}

	/**
	 * 現在保有ポイント情報を取得
	 * @return ユーザーの保有ポイント情報
	 */
	public int getNowPoint() {

		// -1 comes back for a failed request, a body of "-1" or a body that is not an integer, so
		// a server-sent -1 cannot be told from a network failure. A body of "250" gives 250, "abc"
		// gives -1.
		String url = String.format(CONTENTSSERVER_BASE_URL + GET_NOWPOINT, mApplicationId, mUuid, mAuthCode);

		String result = connect(url);
		if (result == null || "-1".equals(result)) {

			return -1;
		}

		try {
			return Integer.parseInt(result);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * ポイント付与リクエスト
	 * @param point 付与予定ポイント（非負数）
	 * @return 処理成功：以下、リクエストメソッドで使用する新しいトランザクションID
	 *         処理失敗：null
	 */
	public String grantPointRequest(int point) {

		// First half of a grant: the returned transaction ID is what grantPointCommit must
		// receive. An empty body maps to null.
		String url = String.format(CONTENTSSERVER_BASE_URL + GRANT_POINT_REQUEST, mApplicationId, mUuid, point, mAuthCode);

		String result = connect(url);
		if (result == null) {

			result = null;
		}
		else if (result.length() == 0) {

			result = null;
		}

		return result;
	}

	/**
	 * ポイント付与確定
	 * @param transaction_id グラントリクエストメソッドにより作成されたトランザクションID
	 * @return 処理成功：true
	 *         処理失敗：false
	 */
	public boolean grantPointCommit(String transaction_id){

		// Succeeds only when the body parses to exactly 1: "1" gives true, "0" or "OK" gives
		// false. This URL carries no auth code.
		String url = String.format(CONTENTSSERVER_BASE_URL + GRANT_POINT_COMMIT, mApplicationId, mUuid, transaction_id);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return false;
		}

		try {
			return (Integer.parseInt(result) == 1);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * ポイント利用リクエスト
	 * @param point 使用予定ポイント（正数）
	 * @return サーバーからの応答（トランザクションID）
	 *         通信失敗時、null
	 */
	public String usePointRequest(int point) {

		// The body is returned unchanged, so an empty string can come back as well as null, unlike
		// the other request methods; this URL also carries no auth code.
		String url = String.format(CONTENTSSERVER_BASE_URL + USE_POINT_REQUEST, mApplicationId, mUuid, point);

		String result = connect(url);

		return result;
	}

	/**
	 * ポイント利用確定
	 * @param transaction_id ポイント利用リクエストメソッドにより作成されたトランザクションID
	 * @return 処理成功：true
	 *         処理失敗：false
	 */
	public boolean usePointCommit(String transaction_id) {

		// Same rule as grantPointCommit: true only for a body that parses to 1.
		String url = String.format(CONTENTSSERVER_BASE_URL + USE_POINT_COMMIT, mApplicationId, mUuid, transaction_id);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return false;
		}

		try {
			return (Integer.parseInt(result) == 1);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * コンテンツリストを取得
	 * @return コンテンツリスト
	 *         失敗時、null
	 */
	public ArrayList<TFContent> getContentsList() {

		// null means the request or the JSON parse failed; a parsed array always yields a list,
		// which is empty when every entry is skipped.
		ArrayList<TFContent> list = null;
		JSONArray json_array;

		String url = String.format(CONTENTSSERVER_BASE_URL + GET_CONTENT_LIST, mApplicationId);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return list;
		}

		try {

			json_array = new JSONArray(result);
		}
		catch (JSONException e1) {

			e1.printStackTrace();
			return list;
		}

		list = parseJSONArray(json_array);

		return list;
	}

	/**
	 * 指定IDのコンテンツファイルを取得
	 * @param content_id コンテンツＩＤ
	 * @param encoding_flg ファイルエンコード種別
	 *                     0:UTF-8、1:Shift-JIS
	 * @return コンテンツファイルデータ
	 *         エラー時、null
	 */
	public byte[] getContentFile(int content_id, int encoding_flg) {

		// encoding_flg takes FILE_ENCODING_UTF8 or FILE_ENCODING_SHIFT_JIS. The body is Base64
		// text of the file; Base64.decode throws IllegalArgumentException on malformed input, and
		// that is not caught here.
		String url = String.format(CONTENTSSERVER_BASE_URL + GET_CONTENT_FILE, mApplicationId, mUuid, content_id, mAuthCode, encoding_flg);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return null;
		}

		// 返り値のStringをBase64デコード
		return Base64.decode(result, Base64.DEFAULT);
	}

	/** 購入履歴を一括取得
	 * @return コンテンツIDリスト
	 *         失敗時、null
	 */
	public ArrayList<Integer> getBuyLog(){

		// The body is a comma-separated list of content IDs, and pieces that do not parse are
		// dropped, so "3,x,7" and "3,,7" both give [3, 7]. null is returned only for a failed
		// request or an empty body.
		ArrayList<Integer> result_list = null;

		String url = String.format(CONTENTSSERVER_BASE_URL + GET_BUY_LOGLIST, mApplicationId, mUuid, mAuthCode);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return result_list;
		}

		String[] tmp_array = result.split(",");

		result_list = new ArrayList<Integer>();

		for (int i = 0 ; i < tmp_array.length ; i++) {

			try {

				int tmp = Integer.parseInt(tmp_array[i]);
				result_list.add(tmp);
			}
			catch (NumberFormatException e) {
			}
		}

		return result_list;
	}

	/**
	 * コンテンツの購入リクエスト
	 * @param content_id コンテンツＩＤ
	 * @return 処理成功：以下、リクエストメソッドで使用する新しいトランザクションID
	 *         処理失敗：null
	 */
	public String buyContentRequest(int content_id) {

		// Starts a purchase; the returned transaction ID is later passed to buyContentCommit
		// together with the same content ID. An empty body maps to null.
		String url = String.format(CONTENTSSERVER_BASE_URL + BUY_CONTENT_REQUEST, mApplicationId, mUuid, content_id, mAuthCode);

		String result = connect(url);
		if (result == null) {

			result = null;
		}
		else if (result.length() == 0) {

			result = null;
		}

		return result;
	}

	/**
	 * コンテンツの購入確定
	 * @param content_id コンテンツＩＤ
	 * @param transaction_id 購入リクエストメソッドにより作成されたトランザクションID
	 * @return 処理成功：true
	 *         処理失敗：false
	 */
	public boolean buyContentCommit(int content_id, String transaction_id) {

		// The content ID from the request is sent again with the transaction ID; success only on a
		// body of 1.
		String url = String.format(CONTENTSSERVER_BASE_URL + BUY_CONTENT_COMMIT, mApplicationId, mUuid, content_id, transaction_id);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return false;
		}

		try {
			return (Integer.parseInt(result) == 1);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * ランキングリクエスト
	 * @param name ランキング名
	 * @param stage_id ステージ識別
	 * @param score 登録スコア
	 * @return 処理成功：以下、リクエストメソッドで使用する新しいトランザクションID
	 *         処理失敗：null
	 */
	public String registRankingRequest(String name, int stage_id, int score) {

		String result = null;

		// 名前部分はネットワークへ流すのでBase64でエンコードする
		String encode_name;
		try {
			// URL_SAFE swaps '+' and '/' for '-' and '_' and NO_WRAP drops line breaks, so the
			// name fits in one path segment; "Bob" becomes "Qm9i". The UUID and auth code go into
			// the URL as they are.
			encode_name = Base64.encodeToString(name.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return result;
		}

		String url = String.format(CONTENTSSERVER_BASE_URL + RANKING_REQUEST, mApplicationId, mUuid, encode_name, stage_id, score, mAuthCode);

		result = connect(url);
		if (result == null) {

			result = null;
		}
		else if (result.length() == 0) {

			result = null;
		}

		return result;
	}

	/**
	 * ランキング登録確定
	 * @param transaction_id ランキングリクエストメソッドにより作成されたトランザクションID
	 * @return 処理成功：true
	 *         処理失敗：false
	 */
	public boolean registRankingCommit(String transaction_id) {

		// true only for a body that parses to 1, as with the other commit methods.
		String url = String.format(CONTENTSSERVER_BASE_URL + RANKING_COMMIT, mApplicationId, mUuid, transaction_id);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return false;
		}

		try {
			return (Integer.parseInt(result) == 1);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * ランキングリスト取得
	 * @param stage_number ステージ番号
	 * @param count 要求ランキング数
	 * @param sort_type ソート方式
	 * @return ランキングリスト
	 *         エラー時、null
	 */
	public ArrayList<TFRanking> getRanking(int stage_number, int count, int sort_type) {

		ArrayList<TFRanking> list = null;
		JSONArray json_array;

		// sort_type takes TFRanking.SORTTYPE_DESC or SORTTYPE_ASC, and count is how many entries
		// are asked for. null on request or JSON failure, otherwise the entries that parsed.
		String url = String.format(CONTENTSSERVER_BASE_URL + RANKING_LIST, mApplicationId, mUuid, mAuthCode, stage_number, count, sort_type);

		String result = connect(url);
		if (result == null || result.length() == 0) {

			return list;
		}

		try {

			json_array = new JSONArray(result);
		}
		catch (JSONException e1) {

			e1.printStackTrace();
			return list;
		}

		list = parseJSONArrayRanking(json_array);

		return list;
	}

	/**
	 * ユーザーサポートを送信する
	 * @return 処理成功：ユーザーサポートID、失敗：-1
	 */
	public int sendSupport() {
		
		// Stays -1 when the request fails or the body is empty or not an integer; otherwise the
		// parsed body is the support ID.
		int result_value = -1;
		String url = String.format(CONTENTSSERVER_BASE_URL + SUPPORT_REQUEST, mApplicationId, mUuid, mAuthCode);
	
		String result = connect(url);
		if (result != null && result.length() != 0) {
			try {
				result_value = Integer.parseInt(result);
			} catch (NumberFormatException e) {
			}
		}
		return result_value;
	}
	
	/**
	 * サーバー通信
	 * @param uri サーバーアドレス
	 * @return リクエスト結果のデータ
	 */
	public String connect(String uri) {

		// Blocking network call used by every request method, so it has to run off the UI thread,
		// as the two async tasks do.
		String result_string = null;

		URI url;
		try {
			// A malformed URI, for example one holding a space from an inserted value, returns
			// null before any network work.
			url = new URI(uri);
		}
		catch (URISyntaxException e) {
			return result_string;
		}

		HttpGet request = new HttpGet(uri);
		request.setURI(url);

		// A new client is made per call and its connection manager shut down afterwards, so no
		// connection is reused between requests.
		DefaultHttpClient http_client = new DefaultHttpClient();

		try {

			result_string = http_client.execute(request, new ResponseHandler<String>() {

				@Override
				public String handleResponse(HttpResponse response) throws IOException {

					String content = null;

					// Only status 200 yields a body, read as UTF-8; any other status makes the
					// handler return null, which callers treat as failure.
					switch(response.getStatusLine().getStatusCode()) {
					case HttpStatus.SC_OK:
						content = EntityUtils.toString(response.getEntity(), "UTF-8");
						break;

					default:
						break;
					}

					return content;
				}});
		}
		catch (ClientProtocolException e) {
		}
		catch (IOException e) {
		}
		// Runs after success or a caught protocol or I/O error, both of which leave result_string
		// as the handler's value or null.
		http_client.getConnectionManager().shutdown();

		return result_string;
	}

	/**
	 * JSONArrayのパース
	 * @param json_array パース対象jsonデータ
	 * @return パース済みのコンテンツ配列
	 */
	protected ArrayList<TFContent> parseJSONArray(JSONArray json_array) {
		
		// Entries that are not JSON objects or that parseJSONObject rejects are skipped, so the
		// list can be shorter than the array.
		ArrayList<TFContent> content_array = new ArrayList<TFContent>();

		// 配列の個数分繰り返し
		for (int i = 0 ; i < json_array.length() ; i++) {

			JSONObject record;
			try {

				record = json_array.getJSONObject(i);
			}
			catch (JSONException e) {

				// JSONのエラーは握りつぶす
				e.printStackTrace();
				continue;
			}

			// パースＸ２による、配列⇔構造体変換
			TFContent content = parseJSONObject(record);
			if (content != null) {

				content_array.add(content);
			}
		}

		return content_array;
	}

	/**
	 * JSONObject→TFContent構造体にパースする
	 * @param object 配列要素のjsonデータ
	 * @return パース済みのコンテンツ
	 */
	protected TFContent parseJSONObject(org.json.JSONObject object) {
	
		// Each element must wrap its fields in a "Content" object, e.g. {"Content": {"id": 5,
		// "name": "A", "point": 100, ...}}; without it the entry is rejected.
		JSONObject obj;
		try {

			// 「Content」の値を取得
			obj = object.getJSONObject("Content");
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		int id;
		{
			try {

				id = obj.getInt("id");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		String title;
		{
			try {

				title = obj.getString("name");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		// description is optional; when missing it stays null rather than the empty string
		// TFContent otherwise starts with.
		String description = null;
		{
			try {

				description = obj.getString("description");
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		int point;
		{
			try {

				point = obj.getInt("point");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		int content_type;
		{
			try {

				content_type = obj.getInt("content_type");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		// content_typevalue is optional and falls back to ""; id, name, point, content_type and
		// content_genre are required, and a missing one rejects the whole entry.
		String content_typevalue = "";
		{
			try {

				content_typevalue = obj.getString("content_typevalue");
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		int content_genre;
		{
			try {

				content_genre = obj.getInt("content_genre");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		// インスタンス生成
		TFContent content = new TFContent();

		// 値の挿入
		content.mContentId = id;
		content.mTitle = title;
		content.mDescription = description;
		content.mPoint = point;
		content.mContentType = content_type;
		content.mContentTypeValue = content_typevalue;
		content.mContentGenre = content_genre;

		return content;
	}

	/**
	 * JSONArrayのパース
	 * @param json_array パース対象jsonデータ
	 * @return パース済みのランキング配列
	 */
	protected ArrayList<TFRanking> parseJSONArrayRanking(JSONArray json_array) {
		
		// Same skipping rule as parseJSONArray, with parseJSONObjectRanking deciding which entries
		// are kept.
		ArrayList<TFRanking> ranking_array = new ArrayList<TFRanking>();

		// 配列の個数分繰り返し
		for (int i = 0 ; i < json_array.length() ; i++) {

			JSONObject record;
			try {

				record = json_array.getJSONObject(i);
			}
			catch (JSONException e) {

				// JSONのエラーは握りつぶす
				e.printStackTrace();
				continue;
			}

			// パースＸ２による、配列⇔構造体変換
			TFRanking ranking = parseJSONObjectRanking(record);
			if (ranking != null) {

				ranking_array.add(ranking);
			}
		}

		return ranking_array;
	}

	/**
	 * JSONObject→TFRanking構造体にパースする
	 * @param object 配列要素のjsonデータ
	 * @return パース済みのランキング
	 */
	protected TFRanking parseJSONObjectRanking(org.json.JSONObject object) {
	
		// Each element must wrap its fields in a "Ranking" object, and all of id, name,
		// stage_number and score are required.
		JSONObject obj;
		try {

			// 「Ranking」の値を取得
			obj = object.getJSONObject("Ranking");
		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		int id;
		{
			try {

				id = obj.getInt("id");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		String name;
		{
			try {
				// The name goes to UTF-8 bytes and back through the platform default charset,
				// which is UTF-8 on Android, so the text is kept; any failure rejects the entry.
				name = new String(obj.getString("name").getBytes("UTF-8"));
			} catch (Exception e) {

				e.printStackTrace();
				return null;
			}
		}

		int stage_id;
		{
			try {

				// The JSON key stage_number fills mStageNumber.
				stage_id = obj.getInt("stage_number");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		int score;
		{
			try {

				score = obj.getInt("score");
			} catch (JSONException e) {

				e.printStackTrace();
				return null;
			}
		}

		// インスタンス生成
		TFRanking ranking = new TFRanking();

		// 値の挿入
		ranking.mId = id;
		ranking.mName = name;
		ranking.mStageNumber = stage_id;
		ranking.mScore = score;

		return ranking;
	}

}
