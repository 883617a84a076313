/*
 * Types the "data" payload as a list of Photo entries, with inherited meta.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.Photo;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class UploadFilesResponse extends Response<List<Photo>> {}
