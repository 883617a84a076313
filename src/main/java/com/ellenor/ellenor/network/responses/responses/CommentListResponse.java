/*
 * Types the "data" payload as a list of Comment entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class CommentListResponse extends Response<List<Comment>> {

}
