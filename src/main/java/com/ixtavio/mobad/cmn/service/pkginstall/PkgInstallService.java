/*
 * Holds a nested callback interface that has no methods.
 */
package com.ixtavio.mobad.cmn.service.pkginstall;

public class PkgInstallService {
    public interface InstallCallback {
    }
}
