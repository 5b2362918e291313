package com.hp.tpd.share;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Stand-in for the shared framework's exception answer: a BaseException becomes its status with a
 * JSON body of code, message and extendedErrorMessage.
 */
@Provider
public class BaseExceptionMapper implements ExceptionMapper<BaseException> {

	@Override
	public Response toResponse(BaseException exception) {
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("code", exception.getStatus());
		body.put("message", exception.getMessage());
		body.put("extendedErrorMessage", exception.getExtendedErrorMessage());
		return Response.status(exception.getStatus()).type(MediaType.APPLICATION_JSON).entity(body).build();
	}
}
