/*
 * Declares an empty class with no members, so it carries no behaviour at all.
 */
package cn.dalrino.biyoudideshijie

class ExampleUnitTest
