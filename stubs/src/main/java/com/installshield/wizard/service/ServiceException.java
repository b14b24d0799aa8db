// Stand-in for InstallShield's ServiceException: a wizard service that could not answer.
package com.installshield.wizard.service;

public class ServiceException extends Exception {
}
