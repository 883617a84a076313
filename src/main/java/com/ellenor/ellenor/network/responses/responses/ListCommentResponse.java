/*
 * Same shape as CommentListResponse: meta plus a "data" list of Comment entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class ListCommentResponse extends Response<List<Comment>> {
}
