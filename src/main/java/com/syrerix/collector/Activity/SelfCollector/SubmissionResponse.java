/*
 * Reply type with no fields: Gson fills nothing, so it carries no data.
 */
package com.syrerix.collector.Activity.SelfCollector;

public class SubmissionResponse {

}
