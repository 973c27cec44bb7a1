/*
 * An empty interface that names a service type but declares no operations.
 */
package com.mycompany.iread.service;

public interface SystemParamService {

}
