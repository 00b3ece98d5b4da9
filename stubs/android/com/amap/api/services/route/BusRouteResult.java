// Stand-in for the AMap search SDK's BusRouteResult: the type of the bus answer in
// RouteSearch.OnRouteSearchListener (the app never asks for bus routes, so none is made).
package com.amap.api.services.route;

public class BusRouteResult {
}
