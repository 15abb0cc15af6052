package com.ixbevia.teamkonnect.retrofit;

import com.ixbevia.teamkonnect.pojo.AssetSearchRequest;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.PostServiceResponse;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ProspectorService calls made through Retrofit (see RetrofitUtil for the base URL). Each posts
 * its records as a JSON body, with the user, OS type, sync type and device id in the query, the
 * same parameters SyncProcess sends to these endpoints.
 */
public interface RestInterface {

	/**
	 * Paths have no leading slash, so Retrofit resolves them under the base URL's path ending in
	 * ProspectorService.svc/.
	 */
	@POST("PostProjectDetails")
	Call<PostServiceResponse> postProject(@Body ArrayList<Project> projects, @Query("UserId") String userId,
			@Query("OSType") String osType, @Query("SyncType") String syncType, @Query("DevId") String devId);

	@POST("PostProjectMembers")
	Call<PostServiceResponse> postProjectMembers(@Body ArrayList<ProjectMembers> members, @Query("UserId") String userId,
			@Query("OSType") String osType, @Query("SyncType") String syncType, @Query("DevId") String devId);

	/**
	 * Unlike the two posts above, this returns the matching records as a list, not a
	 * PostServiceResponse.
	 */
	@POST("PostAssetsSearch")
	Call<ArrayList<ChatFileProjects>> postAssetsSearch(@Body AssetSearchRequest request, @Query("UserId") String userId,
			@Query("OSType") String osType, @Query("SyncType") String syncType, @Query("DevId") String devId);
}
