/*
 * Turns a Twitter timeline JSON array into TwitterEntity objects holding each tweet's text,
 * shortened date, string id and media URLs. The constructor throws unless the text is a JSON
 * array, so an error object fails before parse() runs.
 */
package com.telridex.indianministers.twitterfeeds;

import com.telridex.indianministers.entity.TwitterEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TwitterFeedsJson
{

	JSONArray datavalues;

	private final String TAG_TEXT = "text", TAG_ENTITIES = "entities", TAG_MEDIA = "media", TAG_MEDIA_URL = "media_url",
			TAG_ID_STR = "id_str", TAG_CREATED_AT = "created_at";

	public TwitterFeedsJson(String json) throws Exception
	{
		datavalues = new JSONArray(json);
	}

	public ArrayList<TwitterEntity> parse() throws Exception
	{
		ArrayList<TwitterEntity> mTwitterEntities = new ArrayList<TwitterEntity>();
		for (int i = 0; i < datavalues.length(); i++)
		{
			ArrayList<String> mImages = new ArrayList<String>();
			JSONObject json = datavalues.getJSONObject(i);
			String text = json.getString(TAG_TEXT);
			String date = json.getString(TAG_CREATED_AT);
			try
			{
				// created_at has the tokens weekday, month, day, time, offset and year. Indices 1,
				// 2 and 5 give "month day year". With fewer tokens, the exception is swallowed and
				// the raw string is kept.
				String[] split = date.split(" ");
				date = split[1] + " " + split[2] + " " + split[5];
			}
			catch (Exception e)
			{

			}
			// id_str keeps the id as text, which LoadTwitterFeeds later parses into a long for
			// max_id.
			String id = json.getString(TAG_ID_STR);
			// A tweet without "entities" throws here, and the whole parse fails.
			JSONObject jsonObject = json.getJSONObject(TAG_ENTITIES);
			try
			{
				// A tweet with no "media" array throws here. The catch leaves its image list empty
				// instead of failing the parse.
				JSONArray medias = jsonObject.getJSONArray(TAG_MEDIA);
				for (int j = 0; j < medias.length(); j++)
				{
					mImages.add(medias.getJSONObject(j).getString(TAG_MEDIA_URL));
				}
			}
			catch (Exception e)
			{

			}

			mTwitterEntities.add(new TwitterEntity(text, date, mImages, id));
		}
		return mTwitterEntities;
	}
}
